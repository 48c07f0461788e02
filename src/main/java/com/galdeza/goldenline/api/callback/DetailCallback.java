package com.galdeza.goldenline.api.callback;

import com.galdeza.goldenline.model.ErrorMessage;

import java.util.List;

/**
 * The answer of a detail request that comes as a list (a programme's related videos).
 */
public interface DetailCallback<T> {
    void onDetail(List<T> details);

    void onError(ErrorMessage error);
}
