/*
 * Response for the home comment list; data.array holds ArrayBean rows, each a review with its
 * media info, shown by the multi-type adapter as TYPE_COMMENT rows next to ad rows.
 */
package com.movie.heaven.been.index_comment;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.movie.heaven.ui.index_comment.IndexCommentAdapter;

import java.util.List;

public class IndexCommentBeen {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ArrayBean> array;

        public List<ArrayBean> getArray() {
            return array;
        }

        /**
         * Implements MultiItemEntity so the parsed rows can go straight into the adapter's list;
         * getItemType always returns TYPE_COMMENT.
         */
        public static class ArrayBean implements MultiItemEntity {
            /**
             * Field names such as media_info and body_url mirror the JSON keys, so renaming one
             * stops that value from being filled.
             */
            private CinecismBean cinecism;
            private MediaInfoBean media_info;

            public CinecismBean getCinecism() {
                return cinecism;
            }

            public MediaInfoBean getMedia_info() {
                return media_info;
            }

            @Override
            public int getItemType() {
                return IndexCommentAdapter.TYPE_COMMENT;
            }

            public static class CinecismBean {
                private String body_url;
                private String title;
                private String tag;

                public String getBody_url() {
                    return body_url;
                }

                public String getTitle() {
                    return title;
                }

                public String getTag() {
                    return tag;
                }
            }

            public static class MediaInfoBean {
                private String name;

                public String getName() {
                    return name;
                }
            }
        }
    }
}
