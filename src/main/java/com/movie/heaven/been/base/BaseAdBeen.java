/*
 * Plain mutable holder for an ad entry's integer type and id, both 0 until set.
 */
package com.movie.heaven.been.base;

public class BaseAdBeen {
    private int type;
    private int id;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
