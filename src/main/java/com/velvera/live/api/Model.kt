/*
 * Exposes the server's endpoints as RxJava 1 Observables through one shared object, and also keeps
 * two lists in local preferences. Nearly every method gets the current EncryptApi proxy from
 * getEncryptApi and calls the matching endpoint. Some pass the reply through a Model…Closure with
 * map. Then each applies subscribeOn(Schedulers.io()) and
 * observeOn(AndroidSchedulers.mainThread()), so the work runs off the main thread and subscribers
 * get results on it. Many methods read the user id and token from User.INSTANCE when the
 * Observable is built, not when it is subscribed. Several return null instead of an Observable
 * when no one is logged in, so callers must null-check before subscribing. getLocalChannel,
 * setLocalChannel and getLocalWatchHistory store JSON in PreferenceStore through the shared Gson
 * instance.
 */
package com.velvera.live.api

import android.util.SparseIntArray

import app.net.convert.RetrofitManager
import app.storage.PreferenceStore

import com.velvera.base.model.BaseModel
import com.velvera.base.net.GsonManager
import com.velvera.base.net.Response
import com.velvera.base.util.Config
import com.velvera.live.entity.AnalysisData
import com.velvera.live.entity.Anchor
import com.velvera.live.entity.AnchorVerifyInfo
import com.velvera.live.entity.Area
import com.velvera.live.entity.BallCircle
import com.velvera.live.entity.BallCircleDiscussInfo
import com.velvera.live.entity.BallCircleInfo
import com.velvera.live.entity.Banner
import com.velvera.live.entity.BasketballStat
import com.velvera.live.entity.Bill
import com.velvera.live.entity.Channel
import com.velvera.live.entity.Charge
import com.velvera.live.entity.CheckUpdate
import com.velvera.live.entity.Competition
import com.velvera.live.entity.Country
import com.velvera.live.entity.ExchangeDetail
import com.velvera.live.entity.FootballPlayer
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
import com.velvera.live.entity.User
import com.velvera.live.entity.UserInfo
import com.velvera.live.entity.UserSignStatus
import com.velvera.live.league.info.player.skill.Skill

import java.io.File
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.TimeUnit

import retrofit2.Retrofit

import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * A Kotlin object extending BaseModel, so one instance holds the cached proxy and Retrofit fields
 * below for the whole process, and every wrapper shares them.
 */
@Suppress("unused")
object Model : BaseModel() {

    /**
     * Cached proxy, built from the retrofit field below. As a public JvmField, Java code reads and
     * writes it directly, and setting it to null makes the next getEncryptApi call build a new
     * one.
     */
    @JvmField
    var encryptApi: EncryptApi? = null
    /**
     * The Retrofit instance the cached proxy was made from. getEncryptApi compares it with
     * RetrofitManager.getRetrofit() to tell when the shared instance has been swapped.
     */
    @JvmField
    var retrofit: Retrofit? = null

    // Recreates the API whenever the shared Retrofit instance has changed
    fun getEncryptApi(): EncryptApi {
        // The check uses != (equals). While RetrofitManager keeps returning an object equal to the
        // stored one, the same proxy is reused. A different object triggers a rebuild before the
        // return.
        if (encryptApi == null || retrofit != RetrofitManager.getRetrofit()) {
            retrofit = RetrofitManager.getRetrofit()
            // The !! throws if RetrofitManager.getRetrofit() returned null, so the proxy is never
            // built from a missing Retrofit. The field and the proxy are updated together so they
            // stay paired.
            encryptApi = retrofit!!.create(EncryptApi::class.java)
        }
        // Wrappers call this each time they build an Observable. After a Retrofit swap, only
        // requests built later use the new proxy; Observables already built keep the one they were
        // made with.
        return encryptApi!!
    }

    /**
     * Replies are typed as a raw String, not a Response wrapper, so the subscriber does the
     * parsing. The delay holds each reply for one second before it reaches observeOn.
     */
    fun analysis(sportId: Int?, matchId: String?): Observable<String> {
        return getEncryptApi().analysis(sportId, matchId)
                .delay(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * The string literal prefix turns the id into its string form. The id and token are read now,
     * when the Observable is built, so logging in or out before subscribing does not change what
     * this request sends.
     */
    fun anchorVerify(): Observable<Response<AnchorVerifyInfo>> {
        val user = "" + User.INSTANCE.id
        val token = User.INSTANCE.token
        val observable = getEncryptApi().anchorVerify(user, token)

        return observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Overload that submits the verification data. After the user id and token, the five fields
     * are forwarded unchanged in the order of this method's parameters.
     */
    fun anchorVerify(name: String?, identityCard: String?,
                     identityCardFront: String?, identityCardBack: String?, handlingIdentityCard: String?): Observable<Response<Boolean>> {
        val user = "" + User.INSTANCE.id
        val token = User.INSTANCE.token
        val observable = getEncryptApi().anchorVerify(user, token,
                name, identityCard, identityCardFront, identityCardBack, handlingIdentityCard)

        return observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Unlike the anchor verification calls above, the comment calls send no user id or token from
     * User.INSTANCE. Only newsId, parentId and content reach the endpoint.
     */
    fun ballNewsComment(newsId: Int, parentId: Int, content: String): Observable<Response<Any>> {
        return getEncryptApi().ballNewsComment(newsId, parentId, content)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * page and pageSize are forwarded as given, with no range checks, so zero or negative values
     * go to the server unchanged.
     */
    fun ballNewsCommentList(newsId: Int, parentId: Int, page: Int, pageSize: Int): Observable<Response<BallCircleDiscussInfo>> {

        return getEncryptApi().ballNewsCommentList(newsId, parentId, page, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

    }


    fun ballNewsDetail(newsId: Int): Observable<Response<BallCircle>> {

        return getEncryptApi().ballNewsDetail(newsId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

    }

    fun ballNewsListHome(): Observable<Response<HomeCircleNews>> {

        return getEncryptApi().ballNewsListHome()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

    }

    /**
     * newsId, commentId and type go to the endpoint unchanged. This wrapper does not check login
     * state.
     */
    fun ballNewsZan(newsId: Int, commentId: Int, type: Int): Observable<Response<Any>> {

        return getEncryptApi().ballNewsZan(newsId, commentId, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

    }


    /**
     * The endpoint's argument order differs from this method's: groupId first, then the current
     * User.INSTANCE.token, then fromGroup.
     */
    fun checkGroupRule(fromGroup: Int, groupId: String?): Observable<Response<Map<String, Int>>> {
        return getEncryptApi().checkGroupRule(groupId, User.INSTANCE.token, fromGroup)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    fun checkHostZanInfo(anchorId: String?, status: String?): Observable<Response<HostZanInfo>> {
        return getEncryptApi().checkHostZanInfo(anchorId, status)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * When User.INSTANCE.isLogin is false, returns null without contacting the server. Unlike
     * sendGift and the star methods, it does not call User.INSTANCE.login(), so the caller sees
     * only the null.
     */
    fun completeTask(taskId: String?): Observable<Response<Boolean>>? {
        return if (!User.INSTANCE.isLogin) null
        else getEncryptApi().completeTask(taskId = taskId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    fun editNickname(nickname: String?): Observable<Response<Boolean>> {

        // Credentials are read at call time, as in anchorVerify. Only the nickname argument comes
        // from the caller.
        val user = "" + User.INSTANCE.id
        val token = User.INSTANCE.token

        val observable = getEncryptApi().editNickname(user, token, nickname)

        return observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    fun encryptionCustomerLoginFree(
            phone: String,
            appid: Long,
            token: String
    ): Observable<Response<LoginInfo>> {

        // The token here is the caller's argument, not User.INSTANCE.token. All three values are
        // forwarded in parameter order.
        return getEncryptApi().encryptionCustomerLoginFree(phone, appid, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    fun encryptionFollowHost(
            identifier: String?,
            follow: Int,
            platform: String?,
            whereCome: Int
    ): Observable<Response<Msg>> {
        // The endpoint gets follow before identifier, the reverse of this method's parameters.
        // platform and whereCome follow in the same order.
        return getEncryptApi().encryptionFollowHost(follow, identifier, platform, whereCome)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    fun encryptionFollowMatch(
            uid: Int?,
            token: String?,
            matchId: String?,
            follow: Int?,
            sportId: Int?
    ): Observable<Response<Msg>> {
        // uid and token come from the caller rather than from User.INSTANCE, so the caller decides
        // which identity follows the match.
        return getEncryptApi().encryptionFollowMatch(uid, token, matchId, follow, sportId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }


    fun encryptionLiveActivity(): Observable<Response<List<Banner>>> {

        return getEncryptApi().encryptionLiveActivity()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

    }


    fun encryptionMatchNew7(
            pageNum: Int?,
            pageSize: String?,
            categoryId: Int?,
            leagueId: Int?,
            matchStatus: Int?,
            order: String?,
            level: Int?,
            favorites: Int?,
            style: Int
    ): Observable<Response<MatchList>> {

        // All nine filters are forwarded in parameter order. pageSize is a String here, and style
        // is the only parameter that cannot be null.
        return getEncryptApi().encryptionMatchNew7(pageNum, pageSize, categoryId, leagueId, matchStatus, order, level, favorites, style)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    fun encryptionTouristsFree(
            deviceId: Long
    ): Observable<Response<LoginInfo>> {

        // Two device identifiers reach the endpoint. Config.getDeviceId() goes first,
        // RetrofitManager.baseUrl second, and the deviceId argument last.
        return getEncryptApi().encryptionTouristsFree(Config.getDeviceId(), RetrofitManager.baseUrl, deviceId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }


    fun encryptionTypeHostRecommHotPlay(categoryId: Int?, favorites: Int): Observable<Response<Recommend>> {

        // categoryId may be null and is forwarded as is. favorites is required.
        return getEncryptApi().encryptionTypeHostRecommHotPlay(categoryId, favorites)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

    }

    fun encryptionTypeHostRecommNew(favorites: Int): Observable<Response<RecommHost>> {

        return getEncryptApi().encryptionTypeHostRecommNew(favorites)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

    }


    fun enterRoom(roomId: String?, channel: Int, channelType: String?): Observable<Response<Any>> {
        // This overload always sends the literal "android" as the fourth argument. The two-String
        // overload below sends only anchorId and userId and returns Response<Boolean> instead of
        // Response<Any>.
        return getEncryptApi().enterRoom(roomId, channel, channelType, "android")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    fun enterRoom(anchorId: String?, userId: String?): Observable<Response<Boolean>> {
        return getEncryptApi().enterRoom(anchorId, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }


    fun feedback(
            title: String?, content: String?, voice: String?, images: List<String>?): Observable<Response<Boolean>> {

        val user = "" + User.INSTANCE.id
        val token = User.INSTANCE.token

        // images goes to the endpoint as a List, while report below turns its images into one JSON
        // string first.
        val observable = getEncryptApi().feedback(user, token, title, content, voice, images)

        return observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    fun getAllChannel(): Observable<Response<Channel>> {
        // map comes before observeOn, so ModelGetAllChannelClosure handles each reply before it is
        // moved to the main thread. The same holds for every wrapper here that maps.
        return getEncryptApi().getAllChannel()
                .map(ModelGetAllChannelClosure)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    fun getAllLeague(): Observable<Response<List<League>>> {
        return getEncryptApi().getAllLeague()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    fun getAnalysisData(sportId: Int?, matchId: String?, analysisType: Int?): Observable<Response<AnalysisData>> {
        return getEncryptApi().getAnalysisData(sportId, matchId, analysisType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    fun getAnchorRanking(): Observable<Response<List<Anchor>>> {
        return getEncryptApi().getAnchorRanking()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    fun getAreaCompetition(sportId: Int?, typeId: String?, compName: String?): Observable<Response<List<League>>> {
        // The closure is built with sportId, so the sport sent in the request is also available to
        // the mapping step.
        return getEncryptApi().getAreaCompetition(sportId, typeId, compName)
                .map(ModelGetAreaCompetitionClosure(sportId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    fun getAreaCountry(sportId: Int?, typeId: String?): Observable<Response<List<Country>>> {
        return getEncryptApi().getAreaCountry(sportId, typeId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    fun getAreaList(sportId: Int?): Observable<Response<List<Area>>> {
        return getEncryptApi().getAreaList(sportId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    fun getBallList(page: Int, rows: Int, uid: String, token: String): Observable<Response<BallCircleInfo>> {
        return getEncryptApi().getBallList(page, rows, uid, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    fun getBannedWords(): Observable<Response<List<String>>> {
        return getEncryptApi().getBannedWords()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    fun getBanner(): Observable<Response<List<Banner>>> {
        return getEncryptApi().getBanner()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

    }

    /**
     * Like analysis, this yields the raw String body rather than a Response. Unlike analysis, it
     * has no delay.
     */
    fun getBasketballRealtimeData(matchId: Int?, delayStats: String?): Observable<String> {
        return getEncryptApi().getBasketballRealtimeData(matchId, delayStats)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    fun getBasketballScoreRanking(matchId: String?): Observable<Response<List<Any>>> {
        // Mapped through ModelGetBasketballScoreRankingClosure, which keeps the element type as
        // Any, so subscribers must cast the items.
        return getEncryptApi().getBasketballScoreRanking(matchId)
                .map(ModelGetBasketballScoreRankingClosure)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    fun getBasketballStat(playerId: String?): Observable<Response<BasketballStat>> {
        // Fixes the first argument to 2, the same value getPlayerSkill uses to choose this
        // endpoint. getFootballStat below sends 1.
        return getEncryptApi().getBasketballStat(2, playerId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    fun getBill(): Observable<Response<List<Bill>>> {
        // ModelGetBillClosure handles the reply off the main thread, before the result reaches
        // subscribers.
        return getEncryptApi().getBill()
                .map(ModelGetBillClosure)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    fun getChargeList(): Observable<Response<List<Charge>>> {
        return getEncryptApi().getChargeList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    fun getCompetition1(matchId: Int?): Observable<Response<List<Competition>>> {
        return getEncryptApi().getCompetition1(matchId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    fun getExchangeList(): Observable<Response<List<ExchangeDetail>>> {
        return getEncryptApi().getExchangeList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    fun getFootballPlayers(matchId: Int?, key: String?, formation: MatchFormation?): Observable<HashMap<String, ArrayList<FootballPlayer>>?> {
        // The delay comes before map, so ModelGetFootballPlayersClosure runs after one second on
        // the delay operator's scheduler (RxJava's computation scheduler by default) and receives
        // the caller's formation. The result is a map of player lists, not a Response, and may be
        // null.
        return getEncryptApi().getFootballPlayers(matchId, key)
                .delay(1, TimeUnit.SECONDS)
                .map(ModelGetFootballPlayersClosure(formation))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    fun getFootballScoreRanking(matchId: String?): Observable<Response<List<Any>>> {
        return getEncryptApi().getFootballScoreRanking(matchId)
                .map(ModelGetFootballScoreRankingClosure)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    fun getFootballStat(playerId: String?): Observable<Response<FootballStat>> {
        return getEncryptApi().getFootballStat(1, playerId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    fun getGift(): Observable<Response<List<Gift>>> {
        return getEncryptApi().getGift()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    fun getGoodsList(): Observable<Response<List<ShopMall>>> {
        return getEncryptApi().getGoodsList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

    }

    /**
     * 获取首页选项卡
     */
    fun getHomeOptionType(): Observable<Response<List<HomeOption>>> {
        // The wrapper's name differs from the endpoint it forwards to, encryptionHomeOptionType.
        return getEncryptApi().encryptionHomeOptionType()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    fun getHomeRecommendLive(matchOption: String?, categoryId: Int?): Observable<Response<List<Live>>> {
        return getEncryptApi().getHomeRecommendLive(matchOption, categoryId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    fun getHomeTabs(): Observable<Response<List<League>>> {
        // ModelGetHomeTabsClosure handles each reply before it reaches the main thread.
        return getEncryptApi().getHomeTabs()
                .map(ModelGetHomeTabsClosure)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    fun getHotMatch(): Observable<Response<List<Match>>> {
        return getEncryptApi().getHotMatch()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    fun getHotSearch(): Observable<Response<List<HotSearch>>> {
        return getEncryptApi().getHotSearch()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    fun getIndex(matchType: Int?, sportType: String?): Observable<Response<List<Index>>> {
        return getEncryptApi().getIndex(matchType, sportType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    fun getIndexData(type: Int?, sportType: String?, page: Int?): Observable<Response<IndexData>> {
        return getEncryptApi().getIndexData(type, sportType, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    fun getIndexDataDetail(
            type: Int?,
            sportType: String?,
            page: Int?,
            matchId: Int?
    ): Observable<Response<IndexDetail>> {
        return getEncryptApi().getIndexDataDetail(type, sportType, page, matchId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    fun getIntegralList(): Observable<Response<List<IntegralDetail>>> {
        return getEncryptApi().getIntegralList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    fun getIntelligence(matchId: Int?, delayStats: String?): Observable<Response<Intelligence>> {
        return getEncryptApi().getIntelligence(matchId, delayStats)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    fun getLeagueList(matchType: Int?): Observable<Response<List<League>>> {
        // The same matchType sent to the server is handed to ModelGetLeagueListClosure, so the
        // mapping sees the requested type.
        return getEncryptApi().getLeagueList(matchType)
                .map(ModelGetLeagueListClosure(matchType))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    fun getLeagueMatch(
            matchId: Int?,
            season: String?,
            round: String?,
            type: String?
    ): Observable<Response<List<Match>>> {
        return getEncryptApi().getLeagueMatch(matchId, season, round, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    fun getLeagueStage(matchId: Int?, key: String?): Observable<Response<List<Stage>>> {
        // key goes only to the request. ModelGetLeagueStageClosure gets no extra arguments.
        return getEncryptApi().getLeagueStage(matchId, key)
                .map(ModelGetLeagueStageClosure)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    fun getLiveInfo(matchId: Int?, key: String?, whereCome: Int, platform: String?): Observable<Response<Match>> {
        // Forwards to encryptionLiveInfo with the four arguments in parameter order. whereCome is
        // the only one that cannot be null.
        return getEncryptApi().encryptionLiveInfo(matchId, key, whereCome, platform)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    fun getLiveRecordList(page: Int): Observable<Response<List<Live>>> {

        return getEncryptApi().encryptionLiveRecordList(page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

    }

    fun getLiveSource(matchId: Int?, key: String?): Observable<Response<List<Live>>> {
        return getEncryptApi().getLiveSource(matchId, key)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    fun getLiving(): Observable<Response<List<Live>>> {
        return getEncryptApi().getLiving()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    fun getLocalChannel(): ArrayList<League>? {
        // getString may return null for a missing key. Null and an empty string both make this
        // method return null. A stored "[]", which setLocalChannel writes for an empty or null
        // list, parses to an empty list instead.
        val temp: String? = PreferenceStore.getInstance().getString("LOCAL_CHANNEL")
        return if (temp == null || temp.isEmpty()) {
            null
        } else {
            // Gson uses the type taken from a new ModelGetLocalChannelClosure instance. Text that
            // is not valid JSON makes fromJson throw rather than return null.
            GsonManager.gson.fromJson(temp, ModelGetLocalChannelClosure().type)
        }
    }

    fun getLocalWatchHistory(): ArrayList<String> {
        val temp: String? = PreferenceStore.getInstance().getString("LOCAL_WATCH_HISTORY")
        // Unlike getLocalChannel, the stored string goes straight to Gson; the null it gives for a
        // missing or empty value becomes an empty list.
        val history: ArrayList<String>? = GsonManager.gson.fromJson(temp, ModelGetLocalWatchHistoryClosure().type)
        // The elvis fallback returns a new mutable list, so callers can add to it without a null
        // check, and nothing is written back to PreferenceStore here.
        return history ?: ArrayList()
    }

    /**
     * delayStats is forwarded unchanged, as in getMatchDetail, getMatchFormation, getMatchInfo and
     * getIntelligence.
     */
    fun getMatch(matchId: Int?, delayStats: String?): Observable<Response<Match>> {
        return getEncryptApi().getMatch(matchId, delayStats)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    fun getMatchDetail(matchId: Int?, delayStats: String?): Observable<Response<MatchDetail>> {
        return getEncryptApi().getMatchDetail(matchId, delayStats)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    fun getMatchFormation(matchId: Int?, delayStats: String?): Observable<Response<MatchFormation>> {
        return getEncryptApi().getMatchFormation(matchId, delayStats)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    fun getMatchInfo(matchId: Int?, delayStats: String?): Observable<Response<Match>> {
        return getEncryptApi().getMatchInfo(matchId, delayStats)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    fun getMatchNew6(sportId: Int?, key: String?, type: Int, pageNum: Int, pageSize: Int, order: Int, date: String, matchStatus: Int, categoryId: Int, check_time: String): Observable<Response<MatchList>> {

        // Forwards all ten arguments to encryptionMatchNew6 in parameter order. Only sportId and
        // key may be null.
        return getEncryptApi().encryptionMatchNew6(sportId, key, type, pageNum, pageSize, order, date, matchStatus, categoryId, check_time)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

    }

    fun getMatchType(): Observable<Response<List<MatchType>>> {
        return getEncryptApi().getMatchType()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    fun getMountMatchCount(sportType: Int?, year: Int, month: Int, delayStats: String?): Observable<SparseIntArray?> {
        // year and month are joined into one zero-padded string. Year 987 with month 3 becomes
        // "0987-03". ModelGetMountMatchCountClosure then turns the reply into a SparseIntArray,
        // which may be null.
        return getEncryptApi().getMountMatchCount(sportType, String.format("%04d-%02d", year, month), delayStats)
                .map(ModelGetMountMatchCountClosure)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * uid and token are caller-supplied Ints, not the String id and token from User.INSTANCE that
     * other wrappers use.
     */
    fun getNewSchedule(uid: Int, token: Int, times: Long, matchStatus: Int, matchFilter: Int): Observable<Response<List<Match>>> {
        return getEncryptApi().getNewSchedule(uid, token, times, matchStatus, matchFilter)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    fun getNews(): Observable<Response<List<News>>> {
        return getEncryptApi().getNews()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    fun getNewsDetail(newsId: String?): Observable<Response<NewsDetail>> {
        return getEncryptApi().getNewsDetail(newsId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    fun getNewsList(page: Int): Observable<Response<News2>> {
        return getEncryptApi().getNewsList(page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    fun getNewsList2(page: Int) {
    }

    fun getNoticeConfig(): Observable<Response<NoticeConfig>> {
        return getEncryptApi().getNoticeConfig()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    fun getPlayerById(sportId: Int?, playerId: String?): Observable<Response<List<Team>>> {
        return getEncryptApi().getPlayerById(sportId, playerId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    fun getPlayerInfo(sportId: Int?, playerId: String?): Observable<Response<PlayerInfo>> {
        return getEncryptApi().getPlayerInfo(sportId, playerId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    fun getPlayerSkill(sportId: Int?, playerId: String?, key: String?): Observable<Response<List<Skill>>> {
        // Picks the endpoint by sportId. Only 2 goes to getBasketballStat; any other value, null
        // included, goes to getFootballStat. The sportId itself is sent, so null reaches the
        // football endpoint where getFootballStat sends 1. subscribeOn and observeOn apply to
        // whichever branch is chosen.
        return when (sportId) {
            // key is sent where getBasketballStat and getFootballStat send playerId, and playerId
            // only reaches the mapping closure. For example, sportId 2 with key "k" requests (2,
            // "k").
            2 -> getEncryptApi().getBasketballStat(sportId, key)
                    .map(ModelGetPlayerSkillClosure(playerId))
            else -> getEncryptApi().getFootballStat(sportId, key)
                    .map(ModelGetPlayerSkillClosure2(playerId))
        }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    fun getQRCode(tempStr: String?): Observable<Response<Map<String, String>>> {
        return getEncryptApi().getQRCode(tempStr)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    fun getRecommend(): Observable<Response<List<Recommend>>> {
        // This no-argument overload calls getTypeRecommend and yields Recommend items. The
        // categoryId overload below calls getRecommend and yields Live items.
        return getEncryptApi().getTypeRecommend()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    fun getRecommend(categoryId: Int?): Observable<Response<List<Live>>> {
        return getEncryptApi().getRecommend(categoryId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    fun getRecommendAnchor(): Observable<Response<List<Anchor>>> {
        return getEncryptApi().getRecommendAnchor()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    fun getRoomId(liveCode: String?, matchType: Int): Observable<Response<Int>> {

        // The endpoint takes matchType first and liveCode second, the reverse of this method's
        // parameters.
        return getEncryptApi().encryptionJumpToRoom(matchType, liveCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

    }

    fun getRoomInfo(roomId: String?): Observable<Response<RoomInfo>> {
        return getEncryptApi().getRoomInfo(roomId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    fun getSchedule(type: Int?): Observable<Response<List<Match>>> {
        return getEncryptApi().getSchedule(type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    fun getSchedule(type: Int?, time: Long?): Observable<Response<List<Match>>> {
        // Overload that also sends a time value. A null time is forwarded as null.
        return getEncryptApi().getSchedule(type, time)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    fun getSearchData(hotKey: String?): Observable<Response<HomeSearchResult>> {
        return getEncryptApi().getSearchData(hotKey)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    fun getSearchShow(): Observable<Response<List<HomeSearch>>> {
        return getEncryptApi().getSearchShow()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    fun getServerConfig(channelId: String?, versionId: Int): Observable<Response<ServerConfig>> {
        // channelId and versionId are forwarded unchanged.
        return getEncryptApi().getServerConfig(channelId, versionId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    fun getShareConfig(): Observable<Response<ShareConfig>> {
        return getEncryptApi().getShareConfig()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    fun getShareInfo(): Observable<Response<ShareInfo>> {
        return getEncryptApi().getShareInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    fun getSmsCode(phone: String?): Observable<Response<Any>> {
        return getEncryptApi().getSmsCode(phone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    fun getSystemMessage(): Observable<Response<List<SystemMessage>>> {
        return getEncryptApi().getSystemMessage()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    fun getTask(): Observable<Response<List<Task>>> {
        return getEncryptApi().getTask()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    fun getTeamById(sportId: Int?, teamId: String?): Observable<Response<List<Team>>> {
        return getEncryptApi().getTeamById(sportId, teamId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    fun getTeamInfo(sportId: Int?, teamId: String?): Observable<Response<TeamInfo>> {

        return getEncryptApi().getTeamInfo(sportId, teamId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

    }

    fun getTeamMatch(sportId: Int?, teamId: String?, page: Int): Observable<Response<List<Match>>> {
        return getEncryptApi().getTeamMatch(sportId, teamId, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    fun getTeamPlayers(sportId: Int?, teamId: String?): Observable<Response<TeamMember>> {
        return getEncryptApi().getTeamPlayers(sportId, teamId)
                .map(ModelGetTeamPlayersClosure(sportId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    fun getTodayHotMatch(): Observable<Response<List<Match>>> {
        return getEncryptApi().getTodayHotMatch()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    fun getUserInfo(): Observable<Response<UserInfo>> {

        // Credentials are read when the Observable is built, as in the other wrappers that use
        // User.INSTANCE.
        val id = "" + User.INSTANCE.id
        val token = User.INSTANCE.token

        // ModelGetUserInfoClosure handles the reply before it is moved to the main thread.
        return getEncryptApi().getUserInfo(id, token)
                .map(ModelGetUserInfoClosure)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    fun getUserSig(): Observable<Response<String>> {
        // Only the user id is sent here; no token is included.
        return getEncryptApi().getUserSig("" + User.INSTANCE.id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    fun getVersionApp(version: String, userType: String?, channel: Int): Observable<Response<CheckUpdate>> {

        return getEncryptApi().getVersionApp(version, userType, channel)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    fun getWatchHistory(): Observable<Response<List<Live>>> {
        // Observable.just starts a one-item chain, so the work inside
        // ModelGetWatchHistoryClosure's flatMap runs under subscribeOn's io scheduler, like the
        // network calls, and not on the caller's thread.
        return Observable.just("")
                .flatMap(ModelGetWatchHistoryClosure)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    fun heartBeat(heardType: Int, userId: String?): Observable<Response<Boolean>> {

        // heardType and userId are forwarded as given. The user id comes from the caller, not from
        // User.INSTANCE.
        return getEncryptApi().heartBeat(heardType, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

    }

    fun heartLogCustomer(): Observable<Response<Boolean>> {

        // Forwards to encryptionHeartLogCustomer with no arguments, so no user fields are added
        // here.
        return getEncryptApi().encryptionHeartLogCustomer()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

    }

    fun hostRankingList(): Observable<Response<List<IMAnchor>>> {

        // The first argument is fixed to 2, and the user is identified by User.INSTANCE.checkType and
        // User.INSTANCE.uid rather than by User.INSTANCE.id and token.
        return getEncryptApi().hostRankingList(2, User.INSTANCE.checkType, User.INSTANCE.uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    fun hostZan(hostUserId: String?, roomId: String?, sportsTye: Int?): Observable<Response<HostZan>> {
        // The three values go through unchanged, and sportsTye may be null.
        return getEncryptApi().hostZan(hostUserId, roomId, sportsTye)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * The defaults let Kotlin callers omit the last three arguments, which are then sent as 0.
     * Java callers must pass all five, because there is no JvmOverloads.
     */
    fun logAction(action: String?, type: Int, levelId: Int = 0,
                  timeStamp: Long = 0, websiteId: Int = 0): Observable<Response<Boolean>> {

        return getEncryptApi().logAction(action, type, levelId, timeStamp, websiteId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

    }

    /**
     * 登录退出
     */
    fun logOffCustomer(): Observable<Response<Any>> {
        // Only the request is returned. No field of User.INSTANCE or PreferenceStore is changed
        // here, so any local logout cleanup has to happen in the subscriber.
        return getEncryptApi().logOffCustomer()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

    }

    fun login(
            timestamp: String?, account: String?, password: String?): Observable<Response<LoginInfo>> {

        // The caller supplies the timestamp. ModelLoginClosure handles the LoginInfo reply before
        // it reaches the main thread.
        return getEncryptApi().login(timestamp, account, password)
                .map(ModelLoginClosure)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }


    fun report(type: String?, reason: String?, images: List<String>?): Observable<Response<Boolean>> {

        val user = "" + User.INSTANCE.id
        val token = User.INSTANCE.token
        // The condition holds only when images is non-null and non-empty. A list such as ["a",
        // "b"] is sent as its JSON array text, and null or an empty list is sent as an empty
        // string.
        val newImages: String = if (images?.isEmpty() == false)
            GsonManager.gson.toJson(images)
        else ""

        val observable = getEncryptApi().report(user, token, type, reason, newImages)
        return observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    fun rewardTask(taskId: String?): Observable<Response<Boolean>> {
        // Unlike completeTask, this has no login check and always returns an Observable.
        return getEncryptApi().rewardTask(taskId = taskId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    fun search(keyword: String?): Observable<Response<SearchResult>> {
        return getEncryptApi().search(keyword)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    fun searchMatch(keyword: String?): Observable<Response<List<Match>>> {
        return getEncryptApi().searchMatch(keyword)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    fun sendGift(
            giftId: String?,
            anchorId: String?
    ): Observable<Response<Boolean>>? {
        // Without a login, this calls User.INSTANCE.login() and returns null without building a
        // request. With a login, the id and token are read at call time. sendGift, the list-taking
        // star methods and the unStar methods share this pattern.
        return if (!User.INSTANCE.isLogin) {
            User.INSTANCE.login()
            null
        } else getEncryptApi().sendGift("" + User.INSTANCE.id, User.INSTANCE.token, giftId, anchorId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    fun setLocalChannel(leagueList: List<League>?) {
        // Null and empty lists are both stored as "[]", so after this call getLocalChannel returns
        // an empty list rather than null.
        if (leagueList == null || leagueList.isEmpty()) {
            PreferenceStore.getInstance().put("LOCAL_CHANNEL", "[]")
        } else {
            PreferenceStore.getInstance().put("LOCAL_CHANNEL", GsonManager.gson.toJson(leagueList))
        }
    }

    fun setPassword(phone: String?, smsCode: String?, account: String?, password: String?): Observable<Response<Any>> {
        return getEncryptApi().setPassword(phone, smsCode, account, password)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    fun setUserJGPushId(userId: String?, token: Int, fromGroup: String?): Observable<Response<Boolean>> {

        // userId and fromGroup are Strings, while token is an Int supplied by the caller.
        return getEncryptApi().setUserJGPushId(userId, token, fromGroup)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    fun starAnchor(): Observable<Response<List<Live>>> {
        // This overload reads the starred anchors with the current credentials and never returns
        // null. The list overload below writes and checks login first.
        return getEncryptApi().starAnchor("" + User.INSTANCE.id, User.INSTANCE.token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    fun starAnchor(anchors: List<String>?): Observable<Response<Boolean>>? {
        return if (!User.INSTANCE.isLogin) {
            User.INSTANCE.login()
            null
        } else {
            // The anchor list is sent as one JSON string. A null list is sent as Gson's text for
            // null.
            getEncryptApi().starAnchor("" + User.INSTANCE.id, User.INSTANCE.token, GsonManager.gson.toJson(anchors))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        }
    }

    fun starLeague(): Observable<Response<List<League>>> {
        // Reads starred leagues with the current credentials. There is no login check, unlike the
        // writing overload below.
        return getEncryptApi().starLeague("" + User.INSTANCE.id, User.INSTANCE.token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    fun starLeague(leagues: List<String>?): Observable<Response<Boolean>>? {
        return if (!User.INSTANCE.isLogin) {
            User.INSTANCE.login()
            null
        } else {
            // As with starAnchor, the league list is serialized to one JSON string before it is
            // sent.
            getEncryptApi().starLeague("" + User.INSTANCE.id, User.INSTANCE.token, GsonManager.gson.toJson(leagues))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        }
    }

    fun starMatch(matchId: Int?): Observable<Response<List<Match>>> {
        // The matchId overload has no login check and returns Response<List<Match>>. The list
        // overload below checks login and returns Response<Boolean>.
        return getEncryptApi().starMatch("" + User.INSTANCE.id, User.INSTANCE.token, matchId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    fun starMatch(matches: List<String>?): Observable<Response<Boolean>>? {
        return if (!User.INSTANCE.isLogin) {
            User.INSTANCE.login()
            null
        } else {
            // Sends the matches as one JSON string, with the current id and token read after the
            // login check.
            getEncryptApi().starMatch("" + User.INSTANCE.id, User.INSTANCE.token, GsonManager.gson.toJson(matches))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        }
    }

    fun unStarAnchor(anchorId: String?): Observable<Response<Boolean>>? {
        return if (!User.INSTANCE.isLogin) {
            User.INSTANCE.login()
            null
        } else {
            // The last argument is always 1, and anchorId is forwarded as given.
            getEncryptApi().unStarAnchor("" + User.INSTANCE.id, User.INSTANCE.token, anchorId, 1)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        }
    }

    fun unStarMatch(matchId: Int?, sportId: String?): Observable<Response<Boolean>>? {
        return if (!User.INSTANCE.isLogin) {
            User.INSTANCE.login()
            null
        } else {
            // Builds one key from both ids with an underscore. sportId "1" with matchId 42 gives
            // "1_42", and a null part appears as "null" in the string.
            getEncryptApi().unStarMatch("" + User.INSTANCE.id, User.INSTANCE.token, "${sportId}_$matchId", 1)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        }
    }

    fun uploadImage(images: List<String>): Observable<List<Response<String>>> {
        // Emits each path, runs ModelUploadImageClosure for it, then gathers every result into one
        // list. flatMap does not keep input order, so results come in the order the uploads
        // finish. An empty list yields an empty result, and one failure fails the whole
        // Observable.
        return Observable.from(images)
                .flatMap(ModelUploadImageClosure)
                .toList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    fun uploadPortrait(file: File?): Observable<Response<Boolean>>? {
        // In RxJava 1, Observable.just accepts a null item, so ModelUploadPortraitClosure receives
        // whatever file the caller passed, null included.
        return Observable.just(file).flatMap(ModelUploadPortraitClosure)
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
    }

    fun userLookOrSend(anchorId: Int?): Observable<Response<LookOrSend>> {
        // anchorId is forwarded as is and may be null.
        return getEncryptApi().userLookOrSend(anchorId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 用户签到状态
     */
    fun userSignStatus(): Observable<Response<UserSignStatus>> {
        // No user fields are added here. The endpoint gets no arguments.
        return getEncryptApi().userSignStatus()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    fun verify(name: String?, identityCard: String?, smsCode: String?): Observable<Response<Boolean>> {

        val user = "" + User.INSTANCE.id
        val token = User.INSTANCE.token

        // The phone comes from User.INSTANCE.userInfo, not from the caller, and is null when
        // userInfo is null.
        val observable = getEncryptApi().verify(user, token, name, identityCard, User.INSTANCE.userInfo?.phone, smsCode)

        return observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    fun verifySmsCode(phone: String?, smsCode: String?): Observable<Response<LoginInfo>> {
        // Unlike getSmsCode, which returns Response<Any>, this replies with LoginInfo.
        return getEncryptApi().verifySmsCode(phone, smsCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    fun watchLive(roomId: String?, anchorId: String?): Observable<Response<Boolean>>? {
        // Returns null without building a request when no one is logged in. Unlike sendGift, it
        // does not call User.INSTANCE.login().
        return if (!User.INSTANCE.isLogin) {
            null
        } else {
            getEncryptApi().watchLive("" + User.INSTANCE.id, User.INSTANCE.token, roomId, anchorId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        }
    }

    fun withdraw(amount: String?, account: String?, smsCode: String?): Observable<Response<Boolean>> {
        // amount, account and smsCode go through unchanged. No id or token from User.INSTANCE is
        // added.
        return getEncryptApi().withdraw(amount, account, smsCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }
}
