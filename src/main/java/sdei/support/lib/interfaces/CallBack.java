/*
 * Defines one callback that hands back a Retrofit response with its codes and error text.
 */
package sdei.support.lib.interfaces;

import retrofit2.Response;

public interface CallBack {
    void onResult(Response response, int responseCode, int serviceType, String errorMessage);
}
