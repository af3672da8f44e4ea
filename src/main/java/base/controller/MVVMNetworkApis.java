package base.controller;

import com.obraren.muthoot.mvvm.koin.data.GetAllocationCasesResponse;

import io.reactivex.Single;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Retrofit endpoints of the MVVM screens, served through RxJava 2 (ApiClient.getClientMVVMBaseUrl).
 */
public interface MVVMNetworkApis {

    /**
     * Same endpoint as NetworkApis.getRejectedCase, answered as a typed Single.
     */
    @GET("/api/application/GetAllocationCases")
    Single<GetAllocationCasesResponse> getRejectedCase(@Query("Status") String status, @Query("UserID") String userID);
}
