package com.huawei.hmf.tasks;

/** Stand-in for Huawei's task success listener. */
public interface OnSuccessListener<TResult> {
    void onSuccess(TResult result);
}
