package com.criteo.publisher;

/** Stand-in for the ad SDK's bid (not served): only its identity is used. */
public class Bid {
}
