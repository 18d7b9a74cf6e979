/*
 * Maps an error object to one of several result types, chosen by its numeric code.
 */
package app.support2;

import com.bugfender.sdk.r1_2;

public final class ErrorMapper {

    public com.bugfender.sdk.h mapError(Object data) {
        com.bugfender.sdk.h e;
        // The cast sits outside the try, so data of another type throws ClassCastException to the
        // caller instead of being wrapped.
        r1_2 fatal = (r1_2) data;
        try {
            int nativeErr = fatal.a();
            if (nativeErr == -1007) {
                e = new com.bugfender.sdk.j_2(fatal.getMessage());
            } else if (nativeErr == -1004) {
                e = new com.bugfender.sdk.g_2(fatal.getMessage());
            } else {
                e = new com.bugfender.sdk.k_2(fatal);
            }
        } catch (Exception err) {
            e = new com.bugfender.sdk.l_2(err);
        }
        return e;
    }
}
