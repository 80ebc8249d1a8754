/*
 * Wraps a single circle id, cidcle_id, as a primitive int that defaults to 0.
 */
package com.quadazo.zanwogirl.request;

public class CircleId {

    private int cidcle_id;

    public int getCidcle_id() {
        return cidcle_id;
    }

    public void setCidcle_id(int cidcle_id) {
        this.cidcle_id = cidcle_id;
    }

}
