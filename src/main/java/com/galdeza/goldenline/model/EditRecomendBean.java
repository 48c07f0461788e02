/*
 * Holds the editors' recommended theatres as a list of id, name and cover rows; the list sits in
 * data beside the status fields inherited from BaseResponse.
 */
package com.galdeza.goldenline.model;

import com.galdeza.goldenline.model.response.BaseResponse;

import java.util.List;

/**
 * Answer of getEditRecommend: the theatres picked by the editors.
 */
public class EditRecomendBean extends BaseResponse {

    /**
     * Left null if nothing sets it; no default empty list is created, so callers must check before
     * iterating.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int id;
        private String theatreName;
        private String theatreCover;

        public int getId() {
            return id;
        }

        public String getTheatreName() {
            return theatreName;
        }

        public String getTheatreCover() {
            return theatreCover;
        }
    }
}
