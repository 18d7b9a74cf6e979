// Stand-in for the AppLovin MAX SDK (not served): a load or display error.
package com.applovin.mediation;

public interface MaxError {
    String getMessage();
}
