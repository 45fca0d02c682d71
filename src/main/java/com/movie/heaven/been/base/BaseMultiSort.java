package com.movie.heaven.been.base;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 多类型列表项，类型在构造时确定
 */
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
