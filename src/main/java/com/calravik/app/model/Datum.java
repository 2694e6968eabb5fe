package com.calravik.app.model;

import java.util.List;

/** One group of a RingModel: its entries. */
public class Datum {
    public List<Details> details;

    public List<Details> getDetails() {
        return details;
    }
}
