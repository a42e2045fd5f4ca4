package com.rallalio.mylibrary.net.observer;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

import com.rallalio.mylibrary.net.BaseResponse;

import io.reactivex.disposables.Disposable;

/**
 * A BaseObserver that shows a progress dialog from subscription until the request ends. The
 * dialog closes before onSuccess/onFail run, so they may finish the activity.
 */
public abstract class MyObserver<T> extends BaseObserver<T> {
    private final Context context;
    private final ProgressDialog dialog;

    public MyObserver(Context context) {
        this.context = context;
        dialog = new ProgressDialog(context);
        dialog.setMessage("加载中...");
        dialog.setCanceledOnTouchOutside(false);
    }

    @Override
    public void onSubscribe(Disposable d) {
        if (isAlive()) {
            dialog.show();
        }
    }

    @Override
    public void onNext(BaseResponse<T> response) {
        dismiss();
        super.onNext(response);
    }

    @Override
    public void onError(Throwable e) {
        dismiss();
        super.onError(e);
    }

    @Override
    public void onComplete() {
        dismiss();
    }

    private void dismiss() {
        if (dialog.isShowing() && isAlive()) {
            dialog.dismiss();
        }
    }

    /**
     * A destroyed activity can no longer show or dismiss the dialog's window.
     */
    private boolean isAlive() {
        return !(context instanceof Activity) || !((Activity) context).isDestroyed();
    }
}
