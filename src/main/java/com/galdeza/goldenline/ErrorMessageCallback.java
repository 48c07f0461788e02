/*
 * Handles the answer to a profile change. A null answer or a non-zero code shows a failure toast
 * and changes nothing; code 0 rewrites the gender row.
 */
package com.galdeza.goldenline;

import com.galdeza.goldenline.model.ErrorMessage;
import com.galdeza.goldenline.model.PersonalContent;
import com.galdeza.goldenline.network.callback.ResultCallback;
import com.galdeza.goldenline.util.ToastUtils;

/**
 * The answer to a gender change: on success the row shows the gender chosen (pendingValue).
 */
class ErrorMessageCallback extends ResultCallback<ErrorMessage> {
    private final UserPersonalActivity activity;

    ErrorMessageCallback(UserPersonalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(ErrorMessage result) {
        if (result == null || result.code != 0) {
            ToastUtils.show(activity, "修改失败，请重试");
            return;
        }
        // "f" and "m" get their own labels, and any other pendingValue gets the third.
        // pendingValue must be non-null here.
        String label = activity.pendingValue.equals("f") ? "女" : activity.pendingValue.equals("m") ? "男" : "保密";
        // Index 2 of personalItems is taken as the gender row; handing the list back through
        // setData redraws it.
        activity.personalItems.set(2, new PersonalContent("A", "性别", label));
        activity.personalAdapter.setData(activity.personalItems);
    }
}
