/*
 * Declares the Retrofit service the app's network layer calls: each method maps to one POST
 * endpoint and returns an RxJava Observable of the decoded reply. Most replies are wrapped in
 * Response<T> from the base net package. The exceptions are analysis and
 * getBasketballRealtimeData, which return the raw body as a String. Methods with @Field parameters
 * are form-encoded, methods with no fields carry no @FormUrlEncoded, and the two uploads send a
 * prebuilt RequestBody instead. Several names are overloaded, so the argument count or the
 * argument types pick the endpoint.
 */
package com.velvera.live.api

import com.velvera.base.net.Response
import com.velvera.live.entity.AnalysisData
import com.velvera.live.entity.Anchor
import com.velvera.live.entity.AnchorVerifyInfo
import com.velvera.live.entity.Area
import com.velvera.live.entity.BallCircle
import com.velvera.live.entity.BallCircleDiscussInfo
import com.velvera.live.entity.BallCircleInfo
import com.velvera.live.entity.Banner
import com.velvera.live.entity.BasketballScoreRanking
import com.velvera.live.entity.BasketballStat
import com.velvera.live.entity.Bill
import com.velvera.live.entity.Charge
import com.velvera.live.entity.CheckUpdate
import com.velvera.live.entity.Competition
import com.velvera.live.entity.Country
import com.velvera.live.entity.DayMatchCount
import com.velvera.live.entity.ExchangeDetail
import com.velvera.live.entity.FootballPlayerWrapper
import com.velvera.live.entity.FootballStat
import com.velvera.live.entity.Gift
import com.velvera.live.entity.HomeCircleNews
import com.velvera.live.entity.HomeOption
import com.velvera.live.entity.HomeSearch
import com.velvera.live.entity.HomeSearchResult
import com.velvera.live.entity.HostZan
import com.velvera.live.entity.HostZanInfo
import com.velvera.live.entity.HotSearch
import com.velvera.live.entity.IMAnchor
import com.velvera.live.entity.Index
import com.velvera.live.entity.IndexData
import com.velvera.live.entity.IndexDetail
import com.velvera.live.entity.IntegralDetail
import com.velvera.live.entity.Intelligence
import com.velvera.live.entity.League
import com.velvera.live.entity.Live
import com.velvera.live.entity.LoginInfo
import com.velvera.live.entity.LookOrSend
import com.velvera.live.entity.Match
import com.velvera.live.entity.MatchDetail
import com.velvera.live.entity.MatchFormation
import com.velvera.live.entity.MatchList
import com.velvera.live.entity.MatchType
import com.velvera.live.entity.Msg
import com.velvera.live.entity.News
import com.velvera.live.entity.News2
import com.velvera.live.entity.NewsDetail
import com.velvera.live.entity.NoticeConfig
import com.velvera.live.entity.PlayerInfo
import com.velvera.live.entity.RecommHost
import com.velvera.live.entity.Recommend
import com.velvera.live.entity.RoomInfo
import com.velvera.live.entity.ScoreRanking
import com.velvera.live.entity.SearchResult
import com.velvera.live.entity.ServerConfig
import com.velvera.live.entity.ShareConfig
import com.velvera.live.entity.ShareInfo
import com.velvera.live.entity.ShopMall
import com.velvera.live.entity.Stage
import com.velvera.live.entity.SystemMessage
import com.velvera.live.entity.Task
import com.velvera.live.entity.Team
import com.velvera.live.entity.TeamInfo
import com.velvera.live.entity.TeamMember
import com.velvera.live.entity.UserInfo
import com.velvera.live.entity.UserSignStatus
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Query
import rx.Observable

/**
 * The sports API. Every call is a POST to api/<area>/<name>; form fields carry the parameters under
 * their own names (RequestConverterFactory encrypts each value), uploads send the file as the body.
 */
interface EncryptApi {
    /**
     * The reply is the plain String body rather than a Response wrapper, so the caller parses it.
     * Retrofit leaves out a form field whose value is null, so a null sportId or matchId is simply
     * not sent.
     */
    @FormUrlEncoded @POST("api/match/analysis")
    fun analysis(@Field("sportId") sportId: Int?, @Field("matchId") matchId: String?): Observable<String>

    /**
     * This two-argument overload fetches AnchorVerifyInfo from anchorVerifyInfo. The
     * seven-argument anchorVerify below posts to a different endpoint, anchorVerify, and Kotlin
     * picks between them by argument count.
     */
    @FormUrlEncoded @POST("api/user/anchorVerifyInfo")
    fun anchorVerify(@Field("uid") uid: String, @Field("token") token: String?): Observable<Response<AnchorVerifyInfo>>

    /**
     * Only uid is non-null here; each identity field left null is dropped from the form, and the
     * reply is a bare Boolean.
     */
    @FormUrlEncoded @POST("api/user/anchorVerify")
    fun anchorVerify(@Field("uid") uid: String, @Field("token") token: String?, @Field("name") name: String?, @Field("identityCard") identityCard: String?, @Field("identityCardFront") identityCardFront: String?, @Field("identityCardBack") identityCardBack: String?, @Field("handlingIdentityCard") handlingIdentityCard: String?): Observable<Response<Boolean>>

    /**
     * All three parameters are non-null, so every field is always sent. The reply data is typed
     * Any, so nothing about its shape is checked here.
     */
    @FormUrlEncoded @POST("api/news/ballNewsComment")
    fun ballNewsComment(@Field("newsId") newsId: Int, @Field("parentId") parentId: Int, @Field("content") content: String): Observable<Response<Any>>

    /**
     * page and pageSize are non-null Ints and always sent, alongside the same newsId and parentId
     * fields that ballNewsComment posts.
     */
    @FormUrlEncoded @POST("api/news/ballNewsCommentList")
    fun ballNewsCommentList(@Field("newsId") newsId: Int, @Field("parentId") parentId: Int, @Field("page") page: Int, @Field("pageSize") pageSize: Int): Observable<Response<BallCircleDiscussInfo>>

    @FormUrlEncoded @POST("api/news/ballNewsDetail")
    fun ballNewsDetail(@Field("newsId") newsId: Int): Observable<Response<BallCircle>>

    @POST("api/news/ballNewsListHome")
    fun ballNewsListHome(): Observable<Response<HomeCircleNews>>

    @FormUrlEncoded @POST("api/news/ballNewsZan")
    fun ballNewsZan(@Field("newsId") newsId: Int, @Field("commentId") commentId: Int, @Field("type") type: Int): Observable<Response<Any>>

    /**
     * The reply data is a String-to-Int map rather than an entity class. fromGroup is a non-null
     * Int and always sent, while a null groupId or token is omitted.
     */
    @FormUrlEncoded @POST("api/user/checkGroupRule")
    fun checkGroupRule(@Field("groupId") groupId: String?, @Field("token") token: String?, @Field("fromGroup") fromGroup: Int): Observable<Response<Map<String, Int>>>

    /**
     * Both arguments are nullable Strings, so status travels as text, and either one may be left
     * out of the form.
     */
    @FormUrlEncoded @POST("api/anchor/checkHostZanInfo")
    fun checkHostZanInfo(@Field("anchorId") anchorId: String?, @Field("status") status: String?): Observable<Response<HostZanInfo>>

    @FormUrlEncoded @POST("api/task/completeTask")
    fun completeTask(@Field("taskId") taskId: String?): Observable<Response<Boolean>>

    /**
     * uid is non-null and always sent, while a null token or nickname is left out. Many user, star
     * and pay calls here repeat this uid/token pair.
     */
    @FormUrlEncoded @POST("api/user/editNickname")
    fun editNickname(@Field("uid") uid: String, @Field("token") token: String?, @Field("nickname") nickname: String?): Observable<Response<Boolean>>

    /**
     * Every argument is non-null, so phone, appid and token are always sent. The reply is the same
     * LoginInfo type that login, verifySmsCode and encryptionTouristsFree return.
     */
    @FormUrlEncoded @POST("api/user/encryptionCustomerLoginFree")
    fun encryptionCustomerLoginFree(@Field("phone") phone: String, @Field("appid") appid: Long, @Field("token") token: String): Observable<Response<LoginInfo>>

    /**
     * checkType and follow are non-null Ints and always sent; checkId and anchorId drop out when
     * null. The reply is a Msg, as in encryptionFollowMatch.
     */
    @FormUrlEncoded @POST("api/anchor/encryptionFollowHost")
    fun encryptionFollowHost(@Field("checkType") checkType: Int, @Field("checkId") checkId: String?, @Field("anchorId") anchorId: String?, @Field("follow") follow: Int): Observable<Response<Msg>>

    /**
     * Unlike encryptionFollowHost, every parameter here is nullable, so checkType, sportId and
     * follow can be omitted as well as the ids.
     */
    @FormUrlEncoded @POST("api/match/encryptionFollowMatch")
    fun encryptionFollowMatch(@Field("checkType") checkType: Int?, @Field("checkId") checkId: String?, @Field("matchId") matchId: String?, @Field("sportId") sportId: Int?, @Field("follow") follow: Int?): Observable<Response<Msg>>

    @POST("api/user/encryptionHeartLogCustomer")
    fun encryptionHeartLogCustomer(): Observable<Response<Boolean>>

    @POST("api/config/encryptionHomeOptionType")
    fun encryptionHomeOptionType(): Observable<Response<List<HomeOption>>>

    /**
     * The Response holds a bare Int rather than an entity. matchType is always sent; liveCode is
     * sent only when non-null.
     */
    @FormUrlEncoded @POST("api/room/encryptionJumpToRoom")
    fun encryptionJumpToRoom(@Field("matchType") matchType: Int, @Field("liveCode") liveCode: String?): Observable<Response<Int>>

    @POST("api/config/encryptionLiveActivity")
    fun encryptionLiveActivity(): Observable<Response<List<Banner>>>

    /**
     * matchId is a nullable Int, while whereCome is a non-null Int that always reaches the form.
     * The reply is a single Match.
     */
    @FormUrlEncoded @POST("api/live/encryptionLiveInfo")
    fun encryptionLiveInfo(@Field("matchId") matchId: Int?, @Field("key") key: String?, @Field("whereCome") whereCome: Int, @Field("platform") platform: String?): Observable<Response<Match>>

    /**
     * Only page is sent and there is no size field, so the number of Live items per page is set by
     * the server.
     */
    @FormUrlEncoded @POST("api/live/encryptionLiveRecordList")
    fun encryptionLiveRecordList(@Field("page") page: Int): Observable<Response<List<Live>>>

    @FormUrlEncoded @POST("api/match/encryptionMatchNew6")
    fun encryptionMatchNew6(@Field("checkType") checkType: Int?, @Field("checkId") checkId: String?, @Field("type") type: Int, @Field("pageNum") pageNum: Int, @Field("pageSize") pageSize: Int, @Field("order") order: Int, @Field("date") date: String, @Field("matchStatus") matchStatus: Int, @Field("categoryId") categoryId: Int, @Field("check_time") check_time: String): Observable<Response<MatchList>>

    /**
     * Unlike encryptionMatchNew6, pageSize and order are Strings here, and every field except
     * style is nullable, so any of them can be left out. Both calls return MatchList.
     */
    @FormUrlEncoded @POST("api/match/encryptionMatchNew7")
    fun encryptionMatchNew7(@Field("pageNum") pageNum: Int?, @Field("pageSize") pageSize: String?, @Field("categoryId") categoryId: Int?, @Field("leagueId") leagueId: Int?, @Field("matchStatus") matchStatus: Int?, @Field("order") order: String?, @Field("level") level: Int?, @Field("favorites") favorites: Int?, @Field("style") style: Int): Observable<Response<MatchList>>

    /**
     * Returns LoginInfo with no account or password field, only deviceId, baseUrl and fid. fid is
     * a non-null Long and is always sent.
     */
    @FormUrlEncoded @POST("api/user/encryptionTouristsFree")
    fun encryptionTouristsFree(@Field("deviceId") deviceId: String?, @Field("baseUrl") baseUrl: String?, @Field("fid") fid: Long): Observable<Response<LoginInfo>>

    /**
     * favorites is non-null and always sent, as in encryptionTypeHostRecommNew. The reply types
     * differ: Recommend here, RecommHost there.
     */
    @FormUrlEncoded @POST("api/anchor/encryptionTypeHostRecommHotPlay")
    fun encryptionTypeHostRecommHotPlay(@Field("categoryId") categoryId: Int?, @Field("favorites") favorites: Int): Observable<Response<Recommend>>

    @FormUrlEncoded @POST("api/anchor/encryptionTypeHostRecommNew")
    fun encryptionTypeHostRecommNew(@Field("favorites") favorites: Int): Observable<Response<RecommHost>>

    /**
     * This two-argument overload posts anchorId and userId to enterAnchorRoom. The four-argument
     * enterRoom below posts to enterRoom instead and returns Any rather than Boolean.
     */
    @FormUrlEncoded @POST("api/room/enterAnchorRoom")
    fun enterRoom(@Field("anchorId") anchorId: String?, @Field("userId") userId: String?): Observable<Response<Boolean>>

    /**
     * channel and platform are non-null and always sent; roomId and channelType are dropped when
     * null.
     */
    @FormUrlEncoded @POST("api/room/enterRoom")
    fun enterRoom(@Field("roomId") roomId: String?, @Field("channel") channel: Int, @Field("channelType") channelType: String?, @Field("platform") platform: String): Observable<Response<Any>>

    /**
     * images is a list, so Retrofit writes one images pair per element, and a null list adds none.
     * report, by contrast, takes images as a single String field.
     */
    @FormUrlEncoded @POST("api/user/feedback")
    fun feedback(@Field("uid") uid: String, @Field("token") token: String?, @Field("title") title: String?, @Field("content") content: String?, @Field("voice") voice: String?, @Field("images") images: List<String>?): Observable<Response<Boolean>>

    @POST("api/league/getAllChannel")
    fun getAllChannel(): Observable<Response<List<League>>>

    @POST("api/league/getAllLeague")
    fun getAllLeague(): Observable<Response<List<League>>>

    /**
     * Adds analysisType to the sportId/matchId pair that analysis sends, and the reply is decoded
     * into AnalysisData rather than left as a String.
     */
    @FormUrlEncoded @POST("api/match/getAnalysisData")
    fun getAnalysisData(@Field("sportId") sportId: Int?, @Field("matchId") matchId: String?, @Field("analysisType") analysisType: Int?): Observable<Response<AnalysisData>>

    @POST("api/anchor/getAnchorRanking")
    fun getAnchorRanking(): Observable<Response<List<Anchor>>>

    /**
     * Sends the sportId and typeId of getAreaCountry plus compName, and returns Leagues rather
     * than Countries. getAreaList sends only sportId.
     */
    @FormUrlEncoded @POST("api/league/getAreaCompetition")
    fun getAreaCompetition(@Field("sportId") sportId: Int?, @Field("typeId") typeId: String?, @Field("compName") compName: String?): Observable<Response<List<League>>>

    @FormUrlEncoded @POST("api/league/getAreaCountry")
    fun getAreaCountry(@Field("sportId") sportId: Int?, @Field("typeId") typeId: String?): Observable<Response<List<Country>>>

    @FormUrlEncoded @POST("api/league/getAreaList")
    fun getAreaList(@Field("sportId") sportId: Int?): Observable<Response<List<Area>>>

    /**
     * Unlike most uid/token calls here, token is non-null, so all four fields are always sent.
     * rows sits beside page as the page size.
     */
    @FormUrlEncoded @POST("api/news/getBallList")
    fun getBallList(@Field("page") page: Int, @Field("rows") rows: Int, @Field("uid") uid: String, @Field("token") token: String): Observable<Response<BallCircleInfo>>

    @POST("api/config/getBannedWords")
    fun getBannedWords(): Observable<Response<List<String>>>

    @POST("api/config/getBanner")
    fun getBanner(): Observable<Response<List<Banner>>>

    /**
     * As with analysis, the reply is the raw String body, not a Response.
     */
    @FormUrlEncoded @POST("api/match/getBasketballRealtimeData")
    fun getBasketballRealtimeData(@Field("sportId") matchId: Int?, @Field("matchId") delayStats: String?): Observable<String>

    /**
     * Takes only matchId, as a nullable String. getFootballScoreRanking sends the same single
     * field and returns ScoreRanking instead.
     */
    @FormUrlEncoded @POST("api/league/getBasketballScoreRanking")
    fun getBasketballScoreRanking(@Field("matchId") matchId: String?): Observable<Response<BasketballScoreRanking>>

    @FormUrlEncoded @POST("api/league/getBasketballStat")
    fun getBasketballStat(@Field("sportId") sportId: Int?, @Field("playerId") playerId: String?): Observable<Response<BasketballStat>>

    @POST("api/pay/getBill")
    fun getBill(): Observable<Response<List<Bill>>>

    @POST("api/pay/getChargeList")
    fun getChargeList(): Observable<Response<List<Charge>>>

    /**
     * matchId is an Int here, while getMatchDetail and the other sportId/matchId calls send it as
     * a String.
     */
    @FormUrlEncoded @POST("api/match/getCompetition1")
    fun getCompetition1(@Field("matchId") matchId: Int?): Observable<Response<List<Competition>>>

    @POST("api/pay/getExchangeList")
    fun getExchangeList(): Observable<Response<List<ExchangeDetail>>>

    @FormUrlEncoded @POST("api/match/getFootballPlayers")
    fun getFootballPlayers(@Field("sportId") matchId: Int?, @Field("matchId") key: String?): Observable<Response<FootballPlayerWrapper>>

    @FormUrlEncoded @POST("api/league/getFootballScoreRanking")
    fun getFootballScoreRanking(@Field("matchId") matchId: String?): Observable<Response<ScoreRanking>>

    @FormUrlEncoded @POST("api/league/getFootballStat")
    fun getFootballStat(@Field("sportId") sportId: Int?, @Field("playerId") playerId: String?): Observable<Response<FootballStat>>

    @POST("api/pay/getGift")
    fun getGift(): Observable<Response<List<Gift>>>

    @POST("api/pay/getGoodsList")
    fun getGoodsList(): Observable<Response<List<ShopMall>>>

    /**
     * matchOption is sent as a String and categoryId as an Int; either one is omitted when null.
     */
    @FormUrlEncoded @POST("api/live/getHomeRecommendLive")
    fun getHomeRecommendLive(@Field("matchOption") matchOption: String?, @Field("categoryId") categoryId: Int?): Observable<Response<List<Live>>>

    @POST("api/league/getHomeTabs")
    fun getHomeTabs(): Observable<Response<List<League>>>

    @POST("api/match/getHotMatch")
    fun getHotMatch(): Observable<Response<List<Match>>>

    @POST("api/search/getHotSearch")
    fun getHotSearch(): Observable<Response<List<HotSearch>>>

    /**
     * sportType is a String here, whereas getMountMatchCount sends sportType as an Int.
     */
    @FormUrlEncoded @POST("api/index/getIndex")
    fun getIndex(@Field("matchType") matchType: Int?, @Field("sportType") sportType: String?): Observable<Response<List<Index>>>

    /**
     * The Kotlin names do not follow the fields. The first argument is sent as sportId, the second
     * as matchId and the third as type.
     */
    @FormUrlEncoded @POST("api/index/getIndexData")
    // Callers pass (match type, match id, 2) here and (match type, match id, company id, odds type) below.
    fun getIndexData(@Field("sportId") type: Int?, @Field("matchId") sportType: String?, @Field("type") page: Int?): Observable<Response<IndexData>>

    /**
     * The names mismatch here too. Arguments go out in order as sportId, matchId, companyId and
     * type, so the argument named matchId lands in the type field.
     */
    @FormUrlEncoded @POST("api/index/getIndexDataDetail")
    fun getIndexDataDetail(@Field("sportId") type: Int?, @Field("matchId") sportType: String?, @Field("companyId") page: Int?, @Field("type") matchId: Int?): Observable<Response<IndexDetail>>

    @POST("api/pay/getIntegralList")
    fun getIntegralList(): Observable<Response<List<IntegralDetail>>>

    /**
     * delayStats travels with an Int matchId. getMatch sends the same two fields and returns a
     * Match instead of Intelligence.
     */
    @FormUrlEncoded @POST("api/match/getIntelligence")
    fun getIntelligence(@Field("matchId") matchId: Int?, @Field("delayStats") delayStats: String?): Observable<Response<Intelligence>>

    /**
     * Sends matchType only. getHomeTabs, getAllChannel and getAllLeague return the same
     * List<League> with no fields at all.
     */
    @FormUrlEncoded @POST("api/league/getLeagueList")
    fun getLeagueList(@Field("matchType") matchType: Int?): Observable<Response<List<League>>>

    /**
     * season, round and type are nullable Strings, each omitted when null, and matchId is an Int
     * here.
     */
    @FormUrlEncoded @POST("api/league/getLeagueMatch")
    fun getLeagueMatch(@Field("matchId") matchId: Int?, @Field("season") season: String?, @Field("round") round: String?, @Field("type") type: String?): Observable<Response<List<Match>>>

    /**
     * Both this call and getLiveSource send an Int matchId with a key String.
     */
    @FormUrlEncoded @POST("api/league/getLeagueStage")
    fun getLeagueStage(@Field("matchId") matchId: Int?, @Field("key") key: String?): Observable<Response<List<Stage>>>

    @FormUrlEncoded @POST("api/live/getLiveSource")
    fun getLiveSource(@Field("matchId") matchId: Int?, @Field("key") key: String?): Observable<Response<List<Live>>>

    @POST("api/live/getLiving")
    fun getLiving(): Observable<Response<List<Live>>>

    @FormUrlEncoded @POST("api/match/getMatch")
    fun getMatch(@Field("matchId") matchId: Int?, @Field("delayStats") delayStats: String?): Observable<Response<Match>>

    // Here and in getMatchInfo, getMatchFormation, getFootballPlayers and getBasketballRealtimeData the
    // callers pass the sport (match type) first and the match id second.
    @FormUrlEncoded @POST("api/match/getMatchDetail")
    fun getMatchDetail(@Field("sportId") matchId: Int?, @Field("matchId") delayStats: String?): Observable<Response<MatchDetail>>

    @FormUrlEncoded @POST("api/match/getMatchFormation")
    fun getMatchFormation(@Field("sportId") matchId: Int?, @Field("matchId") delayStats: String?): Observable<Response<MatchFormation>>

    @FormUrlEncoded @POST("api/match/getMatchInfo")
    fun getMatchInfo(@Field("sportId") matchId: Int?, @Field("matchId") delayStats: String?): Observable<Response<Match>>

    @POST("api/match/getMatchType")
    fun getMatchType(): Observable<Response<List<MatchType>>>

    /**
     * month is a non-null String and always sent, while a null sportType or delayStats is dropped.
     */
    @FormUrlEncoded @POST("api/match/getMountMatchCount")
    fun getMountMatchCount(@Field("sportType") sportType: Int?, @Field("month") month: String, @Field("delayStats") delayStats: String?): Observable<Response<List<DayMatchCount>>>

    /**
     * uid and token are declared Int here, unlike the String uid/token elsewhere, and times is a
     * Long. All five fields are non-null and always sent.
     */
    @FormUrlEncoded @POST("api/match/getNewSchedule")
    fun getNewSchedule(@Field("uid") uid: Int, @Field("token") token: Int, @Field("times") times: Long, @Field("matchStatus") matchStatus: Int, @Field("matchFilter") matchFilter: Int): Observable<Response<List<Match>>>

    @POST("api/news/getNews")
    fun getNews(): Observable<Response<List<News>>>

    /**
     * newsId is a String here, while the ballNews calls send it as an Int.
     */
    @FormUrlEncoded @POST("api/news/getNewsDetail")
    fun getNewsDetail(@Field("newsId") newsId: String?): Observable<Response<NewsDetail>>

    /**
     * Only page is sent, and the reply is News2, not the List<News> of getNews.
     */
    @FormUrlEncoded @POST("api/news/getNewsList")
    fun getNewsList(@Field("page") page: Int): Observable<Response<News2>>

    @POST("api/config/getNoticeConfig")
    fun getNoticeConfig(): Observable<Response<NoticeConfig>>

    /**
     * The request is keyed on playerId, but the reply is a List<Team>, the same type that
     * getTeamById returns.
     */
    @FormUrlEncoded @POST("api/league/getPlayerById")
    fun getPlayerById(@Field("sportId") sportId: Int?, @Field("playerId") playerId: String?): Observable<Response<List<Team>>>

    @FormUrlEncoded @POST("api/league/getPlayerInfo")
    fun getPlayerInfo(@Field("sportId") sportId: Int?, @Field("playerId") playerId: String?): Observable<Response<PlayerInfo>>

    /**
     * The reply is a String-to-String map. tempStr is the only field and is omitted when null.
     */
    @FormUrlEncoded @POST("api/user/getQRCode")
    fun getQRCode(@Field("tempStr") tempStr: String?): Observable<Response<Map<String, String>>>

    @FormUrlEncoded @POST("api/live/getRecommend")
    fun getRecommend(@Field("categoryId") categoryId: Int?): Observable<Response<List<Live>>>

    @POST("api/anchor/getRecommendAnchor")
    fun getRecommendAnchor(): Observable<Response<List<Anchor>>>

    @FormUrlEncoded @POST("api/room/getRoomInfo")
    fun getRoomInfo(@Field("roomId") roomId: String?): Observable<Response<RoomInfo>>

    /**
     * getSchedule is overloaded. One argument posts to getSchedule; two arguments post to
     * getScheduleByTime, where a null time leaves only type in the form.
     */
    @FormUrlEncoded @POST("api/match/getSchedule")
    fun getSchedule(@Field("type") type: Int?): Observable<Response<List<Match>>>

    @FormUrlEncoded @POST("api/match/getScheduleByTime")
    fun getSchedule(@Field("type") type: Int?, @Field("time") time: Long?): Observable<Response<List<Match>>>

    @FormUrlEncoded @POST("api/search/getSearchData")
    fun getSearchData(@Field("hotKey") hotKey: String?): Observable<Response<HomeSearchResult>>

    @POST("api/search/getSearchShow")
    fun getSearchShow(): Observable<Response<List<HomeSearch>>>

    /**
     * A null checkId is dropped, but checkType always goes out. getVersionApp and setUserJGPushId
     * send the same checkId/checkType pair.
     */
    @FormUrlEncoded @POST("api/config/getServerConfig")
    fun getServerConfig(@Field("checkId") checkId: String?, @Field("checkType") checkType: Int): Observable<Response<ServerConfig>>

    @POST("api/config/getShareConfig")
    fun getShareConfig(): Observable<Response<ShareConfig>>

    @POST("api/config/getShareInfo")
    fun getShareInfo(): Observable<Response<ShareInfo>>

    /**
     * verifySmsCode sends this same phone field together with smsCode and answers with LoginInfo.
     */
    @FormUrlEncoded @POST("api/user/getSmsCode")
    fun getSmsCode(@Field("phone") phone: String?): Observable<Response<Any>>

    @POST("api/user/getSystemMessage")
    fun getSystemMessage(): Observable<Response<List<SystemMessage>>>

    @POST("api/task/getTask")
    fun getTask(): Observable<Response<List<Task>>>

    @FormUrlEncoded @POST("api/league/getTeamById")
    fun getTeamById(@Field("sportId") sportId: Int?, @Field("teamId") teamId: String?): Observable<Response<List<Team>>>

    @FormUrlEncoded @POST("api/league/getTeamInfo")
    fun getTeamInfo(@Field("sportId") sportId: Int?, @Field("teamId") teamId: String?): Observable<Response<TeamInfo>>

    @FormUrlEncoded @POST("api/league/getTeamMatch")
    fun getTeamMatch(@Field("sportId") sportId: Int?, @Field("teamId") teamId: String?, @Field("page") page: Int): Observable<Response<List<Match>>>

    @FormUrlEncoded @POST("api/league/getTeamPlayers")
    fun getTeamPlayers(@Field("sportId") sportId: Int?, @Field("teamId") teamId: String?): Observable<Response<TeamMember>>

    @POST("api/match/getTodayHotMatch")
    fun getTodayHotMatch(): Observable<Response<List<Match>>>

    @POST("api/live/getTypeRecommend")
    fun getTypeRecommend(): Observable<Response<List<Recommend>>>

    @FormUrlEncoded @POST("api/user/getUserInfo")
    fun getUserInfo(@Field("uid") uid: String, @Field("token") token: String?): Observable<Response<UserInfo>>

    /**
     * Only uid goes out, with no token, unlike getUserInfo.
     */
    @FormUrlEncoded @POST("api/user/getUserSig")
    fun getUserSig(@Field("uid") uid: String): Observable<Response<String>>

    /**
     * version is non-null and always sent; checkType is always sent as well.
     */
    @FormUrlEncoded @POST("api/config/getVersionApp")
    fun getVersionApp(@Field("version") version: String, @Field("checkId") checkId: String?, @Field("checkType") checkType: Int): Observable<Response<CheckUpdate>>

    /**
     * history is a single String field, so the caller must serialize any list into one string
     * first.
     */
    @FormUrlEncoded @POST("api/live/getWatchHistory")
    fun getWatchHistory(@Field("history") history: String?): Observable<Response<List<Live>>>

    /**
     * The field name heardType is sent exactly as written. It is always present, and userId is
     * omitted when null.
     */
    @FormUrlEncoded @POST("api/user/heartBeat")
    fun heartBeat(@Field("heardType") heardType: Int, @Field("userId") userId: String?): Observable<Response<Boolean>>

    @FormUrlEncoded @POST("api/anchor/hostRankingList")
    fun hostRankingList(@Field("type") type: Int, @Field("checkType") checkType: Int, @Field("checkId") checkId: String?): Observable<Response<List<IMAnchor>>>

    /**
     * sportsTye is the field name in the form. All three arguments are nullable and each is
     * dropped when null.
     */
    @FormUrlEncoded @POST("api/anchor/hostZan")
    fun hostZan(@Field("hostUserId") hostUserId: String?, @Field("roomId") roomId: String?, @Field("sportsTye") sportsTye: Int?): Observable<Response<HostZan>>

    /**
     * type, levelId, timeStamp and websiteId are non-null and always sent; only action can be left
     * out.
     */
    @FormUrlEncoded @POST("api/log/logAction")
    fun logAction(@Field("action") action: String?, @Field("type") type: Int, @Field("levelId") levelId: Int, @Field("timeStamp") timeStamp: Long, @Field("websiteId") websiteId: Int): Observable<Response<Boolean>>

    @POST("api/user/logOffCustomer")
    fun logOffCustomer(): Observable<Response<Any>>

    /**
     * timestamp is passed as a String here, not as a Long as in logAction. Each of the three
     * fields is omitted when null.
     */
    @FormUrlEncoded @POST("api/user/login")
    fun login(@Field("timestamp") timestamp: String?, @Field("account") account: String?, @Field("password") password: String?): Observable<Response<LoginInfo>>

    /**
     * images is one String field here, not a list as in feedback. uid and images are always sent.
     */
    @FormUrlEncoded @POST("api/user/report")
    fun report(@Field("uid") uid: String, @Field("token") token: String?, @Field("type") type: String?, @Field("reason") reason: String?, @Field("images") images: String): Observable<Response<Boolean>>

    @FormUrlEncoded @POST("api/task/rewardTask")
    fun rewardTask(@Field("taskId") taskId: String?): Observable<Response<Boolean>>

    @FormUrlEncoded @POST("api/search/search")
    fun search(@Field("keyword") keyword: String?): Observable<Response<SearchResult>>

    @FormUrlEncoded @POST("api/search/searchMatch")
    fun searchMatch(@Field("keyword") keyword: String?): Observable<Response<List<Match>>>

    @FormUrlEncoded @POST("api/pay/sendGift")
    fun sendGift(@Field("uid") uid: String, @Field("token") token: String?, @Field("giftId") giftId: String?, @Field("anchorId") anchorId: String?): Observable<Response<Boolean>>

    /**
     * uid is nullable here, unlike the other String uid parameters, so a null uid is left out too.
     */
    @FormUrlEncoded @POST("api/user/setPassword")
    fun setPassword(@Field("uid") uid: String?, @Field("token") token: String?, @Field("password") password: String?, @Field("confirmPassword") confirmPassword: String?): Observable<Response<Any>>

    @FormUrlEncoded @POST("api/user/setUserJGPushId")
    fun setUserJGPushId(@Field("checkId") checkId: String?, @Field("checkType") checkType: Int, @Field("pushId") pushId: String?): Observable<Response<Boolean>>

    /**
     * Overloaded by argument count: two arguments read from getStarAnchor, and three write the
     * anchors String to starAnchor. starLeague splits the same way.
     */
    @FormUrlEncoded @POST("api/star/getStarAnchor")
    fun starAnchor(@Field("uid") uid: String, @Field("token") token: String?): Observable<Response<List<Live>>>

    @FormUrlEncoded @POST("api/star/starAnchor")
    fun starAnchor(@Field("uid") uid: String, @Field("token") token: String?, @Field("anchors") anchors: String): Observable<Response<Boolean>>

    @FormUrlEncoded @POST("api/star/getStarLeague")
    fun starLeague(@Field("uid") uid: String, @Field("token") token: String?): Observable<Response<List<League>>>

    @FormUrlEncoded @POST("api/star/starLeague")
    fun starLeague(@Field("uid") uid: String, @Field("token") token: String?, @Field("leagues") leagues: String): Observable<Response<Boolean>>

    /**
     * Both starMatch overloads take three arguments, so only the third argument's type decides. A
     * String goes to starMatch and an Int? to getStarMatch, and a literal null can only match the
     * Int? form.
     */
    @FormUrlEncoded @POST("api/star/starMatch")
    fun starMatch(@Field("uid") uid: String, @Field("token") token: String?, @Field("matches") matches: String): Observable<Response<Boolean>>

    @FormUrlEncoded @POST("api/star/getStarMatch")
    fun starMatch(@Field("uid") uid: String, @Field("token") token: String?, @Field("type") type: Int?): Observable<Response<List<Match>>>

    /**
     * flag is a non-null Int and always sent. unStarMatch takes a non-null matchKey String where
     * this call takes a nullable anchorId.
     */
    @FormUrlEncoded @POST("api/star/unStarAnchor")
    fun unStarAnchor(@Field("uid") uid: String, @Field("token") token: String?, @Field("anchorId") anchorId: String?, @Field("flag") flag: Int): Observable<Response<Boolean>>

    @FormUrlEncoded @POST("api/star/unStarMatch")
    fun unStarMatch(@Field("uid") uid: String, @Field("token") token: String?, @Field("matchKey") matchKey: String, @Field("flag") flag: Int): Observable<Response<Boolean>>

    /**
     * This call is not form-encoded. The caller builds the RequestBody, including its media type,
     * and the reply data is a String.
     */
    @POST("api/user/uploadImage")
    fun uploadImage(@Body body: RequestBody): Observable<Response<String>>

    /**
     * The body carries the file, so uid and token go in the URL query string instead, and a null
     * token is left out of the query.
     */
    @POST("api/user/uploadPortrait")
    fun uploadPortrait(@Query("uid") uid: String, @Query("token") token: String?, @Body body: RequestBody): Observable<Response<Boolean>>

    /**
     * anchorId is an Int here, though the other anchor calls send anchorId as a String.
     */
    @FormUrlEncoded @POST("api/anchor/userLookOrSend")
    fun userLookOrSend(@Field("anchorId") anchorId: Int?): Observable<Response<LookOrSend>>

    @POST("api/task/userSignStatus")
    fun userSignStatus(): Observable<Response<UserSignStatus>>

    /**
     * Sends the identity fields together with phone and smsCode; each nullable one is omitted when
     * null.
     */
    @FormUrlEncoded @POST("api/user/verify")
    fun verify(@Field("uid") uid: String, @Field("token") token: String?, @Field("name") name: String?, @Field("identityCard") identityCard: String?, @Field("phone") phone: String?, @Field("smsCode") smsCode: String?): Observable<Response<Boolean>>

    @FormUrlEncoded @POST("api/user/verifySmsCode")
    fun verifySmsCode(@Field("phone") phone: String?, @Field("smsCode") smsCode: String?): Observable<Response<LoginInfo>>

    @FormUrlEncoded @POST("api/room/watchLive")
    fun watchLive(@Field("uid") uid: String, @Field("token") token: String?, @Field("roomId") roomId: String?, @Field("anchorId") anchorId: String?): Observable<Response<Boolean>>

    /**
     * amount is sent as a String, so the caller formats it. Each null field is left out.
     */
    @FormUrlEncoded @POST("api/pay/withdraw")
    fun withdraw(@Field("amount") amount: String?, @Field("account") account: String?, @Field("smsCode") smsCode: String?): Observable<Response<Boolean>>
}
