/*
 * Holds one page of articles: a list of entries plus the pageNum, pageSize, totalCount and
 * totalPage counters, all ints that start at 0. Each entry is a ListBean whose author, when set,
 * is a UserBean. Every setter but setList just stores its argument; setList rejects null, so the
 * list starts empty and stays non-null when changed through it. Several entry and user fields are
 * typed Object and return whatever was stored, so callers must check the runtime type before use.
 */
package com.velvera.live.entity;

import androidx.annotation.Keep;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

@Keep
public final class News2 {
    /**
     * Starts as an empty list so a page with no entries can be iterated without a null check.
     */
    public ArrayList<ListBean> list = new ArrayList<>();
    /**
     * The four counters are plain ints; nothing here relates them to each other or to the list's
     * size.
     */
    public int pageNum;
    public int pageSize;
    public int totalCount;
    public int totalPage;

    /**
     * Returns the stored list itself, so changes a caller makes to it show up in this page.
     */
    public final ArrayList<ListBean> getList() {
        return this.list;
    }

    public final int getPageNum() {
        return this.pageNum;
    }

    public final int getPageSize() {
        return this.pageSize;
    }

    public final int getTotalCount() {
        return this.totalCount;
    }

    public final int getTotalPage() {
        return this.totalPage;
    }

    /**
     * Throws when list is null and keeps the given list itself, so later edits by the caller show
     * here too.
     */
    public final void setList(ArrayList<ListBean> list) {
        Intrinsics.checkParameterIsNotNull(list, "<set-?>");
        this.list = list;
    }

    public final void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public final void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public final void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public final void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    /**
     * One article entry; it is static, so it can be made without a News2, and each field starts
     * null, 0 or false until set.
     */
    public static final class ListBean {
        /**
         * appShowType, labelArticleDTOS, labelArticleVOS, labelList, labels, newsImgs and nickName
         * are typed Object, so they keep any stored value and their getters return it uncast.
         */
        public Object appShowType;
        public String categoryId;
        /**
         * commentCount is an int here but an Object in UserBean, so copying it between the two
         * needs a conversion.
         */
        public int commentCount;
        public int commentStatus;
        public String content;
        public String coverPicture;
        public String coverPictureHd;
        public String createdDate;
        public String id;
        public String imgUrl;
        /**
         * isEditor is an int here while UserBean's isEditor is an Object; code that moves the
         * value between them has to convert it.
         */
        public int isEditor;
        /**
         * The boolean field is named isIsLike; its getter keeps that name, and its setter is
         * setIsLike.
         */
        public boolean isIsLike;
        public String keywords;
        public Object labelArticleDTOS;
        public Object labelArticleVOS;
        public Object labelList;
        public Object labels;
        public int likeCount;
        public String listImgUrl;
        public int mediaType;
        public Object newsImgs;
        /**
         * nickName is an Object here, whereas UserBean.nickname is a String.
         */
        public Object nickName;
        public int pageViews;
        public String playUrl;
        public String preview;
        public int reviewStatus;
        public int showType;
        public int status;
        public String title;
        /**
         * Stays null until set, so code that reads the user's fields has to check it first.
         */
        public UserBean user;
        /**
         * userId is a separate string, and no method here keeps it in step with user.id.
         */
        public String userId;
        public String webShareUrl;

        /**
         * Author details for an entry; static like ListBean, so it can be built on its own.
         */
        public static final class UserBean {
            public String area;
            /**
             * Most counters here, as well as attentionStatus, isAnchor and isEditor, are typed
             * Object rather than numbers or booleans, so getters may return null or any type and
             * callers must test before casting.
             */
            public Object articleCount;
            public Object attentionStatus;
            public Object commentCount;
            public String createTime;
            public Object dynamicCount;
            public Object favoriteCount;
            public Object focusCount;
            public Object followerCount;
            public Object footprintCount;
            public String headImgUrl;
            public String id;
            public Object isAnchor;
            public Object isEditor;
            public String mobile;
            public String nickname;
            public String personalDesc;
            /**
             * sex is an int that stays 0 when never set.
             */
            public int sex;
            public Object videoCount;

            public final String getArea() {
                return this.area;
            }

            public final Object getArticleCount() {
                return this.articleCount;
            }

            public final Object getAttentionStatus() {
                return this.attentionStatus;
            }

            public final Object getCommentCount() {
                return this.commentCount;
            }

            public final String getCreateTime() {
                return this.createTime;
            }

            public final Object getDynamicCount() {
                return this.dynamicCount;
            }

            public final Object getFavoriteCount() {
                return this.favoriteCount;
            }

            public final Object getFocusCount() {
                return this.focusCount;
            }

            public final Object getFollowerCount() {
                return this.followerCount;
            }

            public final Object getFootprintCount() {
                return this.footprintCount;
            }

            public final String getHeadImgUrl() {
                return this.headImgUrl;
            }

            public final String getId() {
                return this.id;
            }

            public final String getMobile() {
                return this.mobile;
            }

            public final String getNickname() {
                return this.nickname;
            }

            public final String getPersonalDesc() {
                return this.personalDesc;
            }

            public final int getSex() {
                return this.sex;
            }

            public final Object getVideoCount() {
                return this.videoCount;
            }

            /**
             * Named like a boolean test, but returns the stored Object, which may be null.
             */
            public final Object isAnchor() {
                return this.isAnchor;
            }

            public final Object isEditor() {
                return this.isEditor;
            }

            /**
             * Setter for isAnchor; its name drops the is prefix, as setEditor does below.
             */
            public final void setAnchor(Object isAnchor) {
                this.isAnchor = isAnchor;
            }

            public final void setArea(String area) {
                this.area = area;
            }

            public final void setArticleCount(Object articleCount) {
                this.articleCount = articleCount;
            }

            public final void setAttentionStatus(Object attentionStatus) {
                this.attentionStatus = attentionStatus;
            }

            public final void setCommentCount(Object commentCount) {
                this.commentCount = commentCount;
            }

            public final void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public final void setDynamicCount(Object dynamicCount) {
                this.dynamicCount = dynamicCount;
            }

            public final void setEditor(Object isEditor) {
                this.isEditor = isEditor;
            }

            public final void setFavoriteCount(Object favoriteCount) {
                this.favoriteCount = favoriteCount;
            }

            public final void setFocusCount(Object focusCount) {
                this.focusCount = focusCount;
            }

            public final void setFollowerCount(Object followerCount) {
                this.followerCount = followerCount;
            }

            public final void setFootprintCount(Object footprintCount) {
                this.footprintCount = footprintCount;
            }

            public final void setHeadImgUrl(String headImgUrl) {
                this.headImgUrl = headImgUrl;
            }

            public final void setId(String id) {
                this.id = id;
            }

            public final void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public final void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public final void setPersonalDesc(String personalDesc) {
                this.personalDesc = personalDesc;
            }

            public final void setSex(int sex) {
                this.sex = sex;
            }

            public final void setVideoCount(Object videoCount) {
                this.videoCount = videoCount;
            }
        }

        /**
         * Returns the stored Object as it is, without a cast.
         */
        public final Object getAppShowType() {
            return this.appShowType;
        }

        public final String getCategoryId() {
            return this.categoryId;
        }

        public final int getCommentCount() {
            return this.commentCount;
        }

        public final int getCommentStatus() {
            return this.commentStatus;
        }

        public final String getContent() {
            return this.content;
        }

        public final String getCoverPicture() {
            return this.coverPicture;
        }

        public final String getCoverPictureHd() {
            return this.coverPictureHd;
        }

        public final String getCreatedDate() {
            return this.createdDate;
        }

        public final String getId() {
            return this.id;
        }

        public final String getImgUrl() {
            return this.imgUrl;
        }

        public final String getKeywords() {
            return this.keywords;
        }

        public final Object getLabelArticleDTOS() {
            return this.labelArticleDTOS;
        }

        public final Object getLabelArticleVOS() {
            return this.labelArticleVOS;
        }

        public final Object getLabelList() {
            return this.labelList;
        }

        public final Object getLabels() {
            return this.labels;
        }

        public final int getLikeCount() {
            return this.likeCount;
        }

        public final String getListImgUrl() {
            return this.listImgUrl;
        }

        public final int getMediaType() {
            return this.mediaType;
        }

        public final Object getNewsImgs() {
            return this.newsImgs;
        }

        public final Object getNickName() {
            return this.nickName;
        }

        public final int getPageViews() {
            return this.pageViews;
        }

        public final String getPlayUrl() {
            return this.playUrl;
        }

        public final String getPreview() {
            return this.preview;
        }

        public final int getReviewStatus() {
            return this.reviewStatus;
        }

        public final int getShowType() {
            return this.showType;
        }

        public final int getStatus() {
            return this.status;
        }

        public final String getTitle() {
            return this.title;
        }

        /**
         * Returns the stored UserBean, which may be null.
         */
        public final UserBean getUser() {
            return this.user;
        }

        public final String getUserId() {
            return this.userId;
        }

        public final String getWebShareUrl() {
            return this.webShareUrl;
        }

        /**
         * Returns the int isEditor field, which setEditor sets.
         */
        public final int isEditor() {
            return this.isEditor;
        }

        /**
         * Returns the isIsLike flag, false unless set.
         */
        public final boolean isIsLike() {
            return this.isIsLike;
        }

        public final void setAppShowType(Object appShowType) {
            this.appShowType = appShowType;
        }

        public final void setCategoryId(String categoryId) {
            this.categoryId = categoryId;
        }

        public final void setCommentCount(int commentCount) {
            this.commentCount = commentCount;
        }

        public final void setCommentStatus(int commentStatus) {
            this.commentStatus = commentStatus;
        }

        public final void setContent(String content) {
            this.content = content;
        }

        public final void setCoverPicture(String coverPicture) {
            this.coverPicture = coverPicture;
        }

        public final void setCoverPictureHd(String coverPictureHd) {
            this.coverPictureHd = coverPictureHd;
        }

        public final void setCreatedDate(String createdDate) {
            this.createdDate = createdDate;
        }

        public final void setEditor(int isEditor) {
            this.isEditor = isEditor;
        }

        public final void setId(String id) {
            this.id = id;
        }

        public final void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        /**
         * Stores into isIsLike; no other setter name refers to that field.
         */
        public final void setIsLike(boolean isIsLike) {
            this.isIsLike = isIsLike;
        }

        public final void setKeywords(String keywords) {
            this.keywords = keywords;
        }

        public final void setLabelArticleDTOS(Object labelArticleDTOS) {
            this.labelArticleDTOS = labelArticleDTOS;
        }

        public final void setLabelArticleVOS(Object labelArticleVOS) {
            this.labelArticleVOS = labelArticleVOS;
        }

        public final void setLabelList(Object labelList) {
            this.labelList = labelList;
        }

        public final void setLabels(Object labels) {
            this.labels = labels;
        }

        public final void setLikeCount(int likeCount) {
            this.likeCount = likeCount;
        }

        public final void setListImgUrl(String listImgUrl) {
            this.listImgUrl = listImgUrl;
        }

        public final void setMediaType(int mediaType) {
            this.mediaType = mediaType;
        }

        public final void setNewsImgs(Object newsImgs) {
            this.newsImgs = newsImgs;
        }

        public final void setNickName(Object nickName) {
            this.nickName = nickName;
        }

        public final void setPageViews(int pageViews) {
            this.pageViews = pageViews;
        }

        public final void setPlayUrl(String playUrl) {
            this.playUrl = playUrl;
        }

        public final void setPreview(String preview) {
            this.preview = preview;
        }

        public final void setReviewStatus(int reviewStatus) {
            this.reviewStatus = reviewStatus;
        }

        public final void setShowType(int showType) {
            this.showType = showType;
        }

        public final void setStatus(int status) {
            this.status = status;
        }

        public final void setTitle(String title) {
            this.title = title;
        }

        /**
         * Stores the reference itself, so later changes to that UserBean show through this entry.
         */
        public final void setUser(UserBean user) {
            this.user = user;
        }

        public final void setUserId(String userId) {
            this.userId = userId;
        }

        public final void setWebShareUrl(String webShareUrl) {
            this.webShareUrl = webShareUrl;
        }
    }
}
