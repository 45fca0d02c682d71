/*
 * Dialog fragment with a search field. The search button trims the text and shows a toast if it is
 * empty. Otherwise it passes the text to the listener set by setOnSearchClickListener and
 * dismisses.
 */
package com.movie.heaven.widget.search;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.movie.heaven.R;
import com.movie.heaven.widget.search.custom.IOnSearchClickListener;

import app.core.common.util.StrUtil;
import app.core.common.util.ToastUtil;

/**
 * 搜索框：提交关键字后回调并关闭，空关键字提示后不提交
 */
public class SearchFragmentDialog extends DialogFragment {
    /**
     * Not kept in saved state, so after recreation it stays null until set again and a search is
     * then dismissed without a callback.
     */
    private IOnSearchClickListener listener;

    public static SearchFragmentDialog newInstance() {
        return new SearchFragmentDialog();
    }

    public void setOnSearchClickListener(IOnSearchClickListener listener) {
        this.listener = listener;
    }

    public void show(FragmentManager manager, int type) {
        // The tag includes the type, so type 2 gives "SearchFragmentDialog2" and each type gets a
        // separate tag.
        show(manager, "SearchFragmentDialog" + type);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_search, container, false);
        EditText etSearch = view.findViewById(R.id.et_search);
        // The text is read and trimmed at click time, so input of only spaces counts as empty and
        // is rejected.
        view.findViewById(R.id.tv_search).setOnClickListener(v -> search(etSearch.getText().toString().trim()));
        return view;
    }

    private void search(String key) {
        if (StrUtil.isEmpty(key)) {
            ToastUtil.show("请输入搜索内容");
            return;
        }
        if (listener != null) listener.OnSearchClick(key);
        dismiss();
    }
}
