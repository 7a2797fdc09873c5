/*
 * Calls Model directly against the sports server and checks the decoded replies in a fixed order.
 * A league list needs no login. A free login, mapped through the closure, stores the session in
 * User. A nickname change and a user-info read then depend on that session. StandIns.await blocks
 * on each Observable for up to ten seconds of looper time and turns an error reply into an
 * AssertionError.
 */
package com.velvera.live.api;

import static com.velvera.live.StandIns.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.velvera.base.net.Response;
import com.velvera.live.StandIns;
import com.velvera.live.entity.League;
import com.velvera.live.entity.LoginInfo;
import com.velvera.live.entity.User;
import com.velvera.live.entity.UserInfo;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


/** Requests go through Model to the sports stand-in and come back decoded. */
@RunWith(RobolectricTestRunner.class)
public class ModelTest {

    @BeforeClass
    public static void servers() throws Exception {
        StandIns.start();
    }

    @Test
    public void listAndNicknameRoundTrip() throws Exception {
        Model model = Model.INSTANCE;

        Response<List<League>> leagues = await(model.getAllLeague());
        assertEquals(200, leagues.code);
        assertFalse(leagues.data.isEmpty());
        assertNotNull(leagues.data.get(0).getName());

        // Log in as the app does: the closure keeps the reply in User, whose token later calls send.
        Response<LoginInfo> login = await(model.encryptionCustomerLoginFree("13800138000", 7L, "t")
                .map(GlobalViewModelEncryptionCustomerLoginFreeClosure.INSTANCE));
        assertEquals(200, login.code);
        assertTrue(User.INSTANCE.isLogin());

        // Must follow the login above; the test also requires getUserInfo to leave the new name in
        // User.INSTANCE's cached info.
        Response<Boolean> edited = await(model.editNickname("Tester42"));
        assertEquals(200, edited.code);
        assertEquals(Boolean.TRUE, edited.data);

        Response<UserInfo> info = await(model.getUserInfo());
        assertEquals(200, info.code);
        assertEquals("Tester42", info.data.getUsername());
        assertEquals("Tester42", User.INSTANCE.getUserInfo().getUsername());
    }
}
