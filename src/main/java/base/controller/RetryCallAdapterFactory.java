/*
 * Lets a Retrofit API method marked with the Retry annotation repeat its request when no response
 * arrives. Retrofit asks get for each method's call adapter. For a marked method, the factory
 * takes the next adapter Retrofit would have used and hands it each Call wrapped in a
 * RetryingCall, so the method's return type is unchanged. RetryingCall retries by cloning the last
 * failed call, both in blocking execute and in enqueue. It keeps the call now in flight in a
 * shared field so that cancel reaches it.
 */
package base.controller;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.Request;
import okio.Timeout;
import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Retries a failed call (no response at all, e.g. a dropped connection) as many times as the
 * {@link Retry} annotation on the API method says. Methods without the annotation are left to the
 * next call adapter unchanged. An HTTP error response is a response and is not retried.
 */
public class RetryCallAdapterFactory extends CallAdapter.Factory {

    public static RetryCallAdapterFactory create() {
        return new RetryCallAdapterFactory();
    }

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        // When the loop meets more than one Retry annotation, the last one found is the one used.
        Retry retry = null;
        for (Annotation annotation : annotations) {
            if (annotation instanceof Retry) {
                retry = (Retry) annotation;
            }
        }
        if (retry == null) {
            return null;
        }
        final int maxRetries = retry.value();
        // The next adapter is looked up past this factory, which keeps the wrapper from wrapping
        // itself again.
        @SuppressWarnings("unchecked")
        final CallAdapter<Object, Object> delegate =
                (CallAdapter<Object, Object>) retrofit.nextCallAdapter(this, returnType, annotations);
        return new CallAdapter<Object, Object>() {
            @Override
            public Type responseType() {
                return delegate.responseType();
            }

            @Override
            public Object adapt(Call<Object> call) {
                return delegate.adapt(new RetryingCall<>(call, maxRetries));
            }
        };
    }

    private static final class RetryingCall<T> implements Call<T> {

        private final Call<T> delegate;
        private final int maxRetries;
        /**
         * Holds the original call first, then each clone in turn; it is volatile so a cancel on
         * one thread sees a clone set by a retry on another.
         */
        private volatile Call<T> active;

        RetryingCall(Call<T> delegate, int maxRetries) {
            this.delegate = delegate;
            this.maxRetries = maxRetries;
            this.active = delegate;
        }

        @Override
        public Response<T> execute() throws IOException {
            Call<T> call = delegate;
            // maxRetries counts extra attempts. With 2, attempts 0 and 1 fail and are cloned, and
            // attempt 2's IOException is thrown, so three requests run in total.
            for (int attempt = 0; ; attempt++) {
                try {
                    return call.execute();
                } catch (IOException e) {
                    if (attempt >= maxRetries || call.isCanceled()) {
                        throw e;
                    }
                    // A Retrofit Call runs only once, so each retry runs a clone. Setting active
                    // before checking the original's cancel flag covers both orders: a cancel
                    // after the assignment reaches the clone, and a cancel before it is seen here.
                    call = call.clone();
                    active = call;
                    if (delegate.isCanceled()) {
                        call.cancel();
                    }
                }
            }
        }

        @Override
        public void enqueue(final Callback<T> callback) {
            delegate.enqueue(new Callback<T>() {
                // The same callback object is passed to every clone, so this count carries across
                // all attempts of one enqueue.
                private int attempt = 0;

                @Override
                public void onResponse(Call<T> call, Response<T> response) {
                    // The caller receives the wrapper, not the clone that answered.
                    callback.onResponse(RetryingCall.this, response);
                }

                @Override
                public void onFailure(Call<T> call, Throwable t) {
                    // This uses the same limit as execute: with maxRetries 2, failures at attempt
                    // 0 and 1 retry and the third failure reaches the caller.
                    if (attempt++ < maxRetries && !call.isCanceled()) {
                        Call<T> next = call.clone();
                        active = next;
                        if (delegate.isCanceled()) {
                            next.cancel();
                        }
                        next.enqueue(this);
                    } else {
                        callback.onFailure(RetryingCall.this, t);
                    }
                }
            });
        }

        @Override
        public boolean isExecuted() {
            return delegate.isExecuted();
        }

        @Override
        public void cancel() {
            delegate.cancel();
            active.cancel();
        }

        @Override
        public boolean isCanceled() {
            return delegate.isCanceled();
        }

        @Override
        public Call<T> clone() {
            // The clone is a fresh wrapper with its own retry count and its own active call.
            return new RetryingCall<>(delegate.clone(), maxRetries);
        }

        @Override
        public Request request() {
            return delegate.request();
        }

        @Override
        public Timeout timeout() {
            return delegate.timeout();
        }
    }
}
