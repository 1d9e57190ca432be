/*
 * A presenter contract for a session's materials: loadMaterials starts the request and the
 * inherited onDestroy ends it.
 */
package com.jallerio.g.b.materials;

import android.content.Context;

import com.jallerio.mvp.network.RequestPresenter;

/**
 * Loads the materials of one course session; the list arrives through the view's onDataLoaded.
 */
public interface MaterialsPresenter extends RequestPresenter {

    void loadMaterials(Context context, int courseId, String sessionId, RequestPresenter.LoadingView view);
}
