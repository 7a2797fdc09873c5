/*
 * Loads live basketball player statistics for one match and publishes them as two lists, one for
 * the home side and one for the away side. getPlayers(matchId, type) fetches a JSON string through
 * the model, takes data.players, and calls the array overload once for entry 0 and once for entry
 * 1. That overload turns each player entry into a BasketballPlayer and writes the result to the
 * home LiveData for 0 and to the away LiveData otherwise. Failures publish null so observers can
 * clear their tables.
 */
package com.velvera.live.match.team.basketball;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.velvera.base.util.FunctionKt;
import com.velvera.base.vm.BaseViewModel;
import com.velvera.live.api.Model;
import com.velvera.live.entity.BasketballPlayer;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observer;

public final class TeamViewModel extends BaseViewModel<Model> {

    /**
     * Each LiveData is created on first access through its getter, and the callbacks below read
     * them through those getters.
     */
    public final Lazy homePlayers$delegate = LazyKt.lazy(() -> new MutableLiveData<List<BasketballPlayer>>());
    public final Lazy awayPlayers$delegate = LazyKt.lazy(() -> new MutableLiveData<List<BasketballPlayer>>());

    @Override
    public Model createModel() {
        return Model.INSTANCE;
    }

    public final MutableLiveData<List<BasketballPlayer>> getHomePlayers() {
        return (MutableLiveData<List<BasketballPlayer>>) homePlayers$delegate.getValue();
    }

    public final MutableLiveData<List<BasketballPlayer>> getAwayPlayers() {
        return (MutableLiveData<List<BasketballPlayer>>) awayPlayers$delegate.getValue();
    }

    public final void getPlayers(Integer matchId, String type) {
        // Paired with hideLoading, which is called at the start of both onNext and onError.
        showLoading();
        model.getBasketballRealtimeData(matchId, type)
                .subscribe(new Observer<String>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideLoading();
                        // Both sides are cleared together because one request feeds both lists.
                        getHomePlayers().setValue(null);
                        getAwayPlayers().setValue(null);
                    }

                    @Override
                    public void onNext(String s) {
                        try {
                            hideLoading();
                            JSONObject jo = new JSONObject(s);
                            jo = jo.optJSONObject("data");
                            // A response without a data object returns here and leaves both
                            // LiveData values unchanged.
                            if (jo == null) return;
                            JSONArray array = jo.optJSONArray("players");
                            if (array != null) {
                                // Entry 0 of players is parsed for the home side and entry 1 for
                                // the away side; a missing entry yields an empty list rather than
                                // null.
                                getPlayers(array, 0);
                                getPlayers(array, 1);
                            }
                        } catch (JSONException e) {
                            // A body that is not valid JSON is rethrown as an unchecked exception.
                            throw new RuntimeException(e);
                        }
                    }
                });
    }

    /**
     * Builds the list for one side. Each player is itself a JSON array: position 0 holds the id, 1
     * the name, 5 the number and 6 a "^"-separated statistics string. Entries that are not arrays
     * are skipped.
     */
    public final void getPlayers(@NonNull JSONArray array, final int index) {
        FunctionKt.rx("", new Function1<String, List<BasketballPlayer>>() {
                    @Override
                    public List<BasketballPlayer> invoke(String s) {
                        List<BasketballPlayer> data = new ArrayList<>();
                        JSONArray ja = array.optJSONArray(index);
                        int length = ja != null ? ja.length() : 0;
                        for (int i = 0; i < length; i++) {
                            JSONArray jo = ja.optJSONArray(i);
                            if (jo == null) continue;
                            BasketballPlayer bean = new BasketballPlayer();
                            bean.setId(jo.optString(0));
                            bean.setNumber(jo.optString(5));
                            bean.setName(jo.optString(1));
                            // Each statistic comes from a fixed position of the split string, and
                            // getOrNull leaves a field null when the string has fewer parts. For
                            // example, a string with 10 parts fills positions 0 to 9 and leaves
                            // the foul (11), goal (13) and start (16) fields null.
                            String attr = jo.optString(6);
                            if (attr != null) {
                                String[] ids = {"^"};
                                // Splitting keeps empty parts, so "a^^b" gives three entries and
                                // the positions after an empty field do not shift.
                                List<String> split = StringsKt.split(attr, ids, false, 0);
                                if (split != null) {
                                    bean.setStart(CollectionsKt.getOrNull(split, 16));
                                    bean.setDuration(CollectionsKt.getOrNull(split, 0));
                                    bean.setGoal(CollectionsKt.getOrNull(split, 13));
                                    bean.setBackboard(CollectionsKt.getOrNull(split, 6));
                                    bean.setAssist(CollectionsKt.getOrNull(split, 7));
                                    bean.setShot(CollectionsKt.getOrNull(split, 1));
                                    bean.setThreePointer(CollectionsKt.getOrNull(split, 2));
                                    bean.setFreeShot(CollectionsKt.getOrNull(split, 3));
                                    bean.setSnatch(CollectionsKt.getOrNull(split, 8));
                                    bean.setFrontPlate(CollectionsKt.getOrNull(split, 4));
                                    bean.setBackPlate(CollectionsKt.getOrNull(split, 5));
                                    bean.setBlockShots(CollectionsKt.getOrNull(split, 9));
                                    bean.setMiss(CollectionsKt.getOrNull(split, 10));
                                    bean.setFoul(CollectionsKt.getOrNull(split, 11));
                                    bean.setJiajian(CollectionsKt.getOrNull(split, 12));
                                }
                            }
                            data.add(bean);
                        }
                        return data;
                    }
                },
                new Observer<List<BasketballPlayer>>() {
                    @Override
                    public void onCompleted() {
                    }

                    // Index 0 routes to the home list, and any other index routes to the away
                    // list.
                    @Override
                    public void onError(Throwable e) {
                        (index == 0 ? getHomePlayers() : getAwayPlayers()).setValue(null);
                    }

                    @Override
                    public void onNext(List<BasketballPlayer> data) {
                        (index == 0 ? getHomePlayers() : getAwayPlayers()).setValue(data);
                    }
                });
    }
}
