// Stand-in for the MAX SDK's banner view callbacks.
package com.applovin.mediation;

public interface MaxAdViewAdListener extends MaxAdListener {
}
