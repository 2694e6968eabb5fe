package com.calravik.app.model;

import java.util.List;

/** A JSON asset of a screen's lists, read with Gson: {"data": [{"details": [...]}, ...]}. */
public class RingModel {
    public List<Datum> data;

    public List<Datum> getData() {
        return data;
    }
}
