package com.criteo.publisher;

/** Stand-in for the Criteo ad SDK (not served): only the members that the project's files call. */
public abstract class O_2 implements Runnable {
    public abstract void a();
    public void run() { try { a(); } catch (Throwable t) { android.util.Log.w("O_2", t); } }
}
