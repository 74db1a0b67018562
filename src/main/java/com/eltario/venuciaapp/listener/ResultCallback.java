package com.eltario.venuciaapp.listener;

/**
 * What a host activity hears from its fragments and the sliding menu: a result, a step or
 * item id, or the end of a flow.
 */
public interface ResultCallback {

    void onResult(Object... params);

    void onProgress(int progress);

    void onFinish();
}
