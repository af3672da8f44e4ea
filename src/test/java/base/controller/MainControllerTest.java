/*
 * Sends real requests through ProCpaApplication.getController, using a BaseNetworkRequest and an
 * anonymous NetworkCallback, and checks which callback the answer reaches. request() starts
 * StandIn's server, enqueues the call, then idles the main looper until either field is set. A
 * parsed answer lands in response; both error callbacks store the request type in error. Each test
 * then asserts on those two fields.
 */
package base.controller;

import com.obraren.muthoot.StandIn;
import com.obraren.muthoot.activity.ProCpaApplication;
import com.obraren.muthoot.model.addressdetails.PinAddressResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** A request through the app's own network code (controller, service selector, callback) to the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class MainControllerTest {

    /**
     * Both fields stay null until a callback runs, and await polls exactly that.
     */
    private Object response, error;

    private final NetworkCallback callback = new NetworkCallback() {
        @Override
        public void handleResponse(Object object, String requestType) {
            response = object;
        }

        @Override
        public void handleErrorMessage(Object object, String requestType) {
            // The request type is stored rather than the object, so a test can tell which request
            // failed: the dealer test expects "dealer".
            error = requestType;
        }

        @Override
        public void handleServerError(Object object, String requestType) {
            error = requestType;
        }
    };

    private void request(String type, HashMap<String, String> query, Class<?> responseType) {
        StandIn.server();
        ProCpaApplication.getController(new BaseNetworkRequest<>(type, callback, null, "http://203.0.113.1:8025/",
                null, query, null, responseType)).enqueueCall();
        // Either field ends the wait, so a failure does not time out; await then asserts the
        // condition held.
        StandIn.await(() -> response != null || error != null);
    }

    @Test
    public void pinCodeLookupArrivesParsed() {
        HashMap<String, String> query = new HashMap<>();
        query.put("PinCode", "682001");
        request("get_address", query, PinAddressResponse.class);

        // The cast holds only because PinAddressResponse.class was passed as the response type.
        PinAddressResponse address = (PinAddressResponse) response;
        assertEquals("101", address.getStatuscode());
        assertEquals("Ernakulam", address.getResult().get(0).getDistrict());
        assertEquals("KL", address.getResult().get(0).getStateCode());
    }

    @Test
    public void serverFailureReachesTheErrorPath() {
        HashMap<String, String> query = new HashMap<>();
        query.put("Type", "1");
        query.put("userId", "1001");
        // With no response type given, this request is expected to end on an error path, leaving
        // response null.
        request("dealer", query, null);

        assertEquals("dealer", error);
        assertNull(response);
    }
}
