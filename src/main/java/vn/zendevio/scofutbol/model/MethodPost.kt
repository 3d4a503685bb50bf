/*
 * Enumerates request method names. The constants carry no fields, so a caller can use only their
 * name or ordinal, and reordering them changes the ordinals.
 */
package vn.zendevio.scofutbol.model

enum class MethodPost {
    GET_LIST_MATCH,
    GET_MATCHES_LIVE,
    INCREASE_VIEW_MATCH,
    GET_MATCH_LINK,
    GET_LIST_NEWS,
    GET_LIST_NEWS_RELATION,
    INCREASE_VIEW_NEWS,
    GET_LIST_VIDEO,
    GET_LIST_VIDEO_RELATION,
    INCREASE_VIEW_VIDEO,
    GET_LIST_COMMENT,
    ADD_COMMENT,
    GET_NOTIFICATION_NEWS,
    GET_NOTIFICATION_MATCH,
    GET_LIST_SCORE,
    CHECK_UPDATE,
    GET_APP_BONUS,

    GET_LIST_MATCH_COMMENT,
    ADD_MATCH_COMMENT,
    ANDROID,
    GET_LIST_MATCH_TODAY,
    GET_NEWS_HOME,
    GET_NEWS_TAG,

    GET_MATCH_JUDGE,
    GET_NEWS_CONTENT;
}
