/*
 * Base list row whose item type is fixed at construction and handed to the multi-type adapter to
 * choose a layout.
 */
package com.movie.heaven.been.base;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public abstract class BaseMultiSort implements MultiItemEntity {
    private final int itemType;

    protected BaseMultiSort(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
