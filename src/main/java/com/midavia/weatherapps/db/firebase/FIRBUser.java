/*
 * Plain class with three string lists that start empty. Each getter returns the live list, so
 * callers change it in place; there are no setters.
 */
package com.midavia.weatherapps.db.firebase;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's document in Firestore: the weather APIs it called on the free and premium plans,
 * and the free calls that failed.
 */
public class FIRBUser {
    private List<String> freeApiArray = new ArrayList<>();
    private List<String> freeApiFailArray = new ArrayList<>();
    private List<String> premiumApiArray = new ArrayList<>();

    public List<String> getFreeApiArray() {
        return freeApiArray;
    }

    public List<String> getFreeApiFailArray() {
        return freeApiFailArray;
    }

    public List<String> getPremiumApiArray() {
        return premiumApiArray;
    }
}
