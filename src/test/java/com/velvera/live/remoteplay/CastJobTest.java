/*
 * Runs casting end to end under Robolectric. The test opens a live room, binds the casting SDK,
 * picks the first device in the cast dialog and checks that the SDK plays the room's live URL,
 * then mirrors the screen to that device and stops. InputSurfaceCodec is a class-wide shadow that
 * gives MediaCodec an input surface, and projectionGrant builds the consent result that the mirror
 * entry reads. Order matters: the SDK is bound before the cast button is tapped, and a device must
 * be playing before startMirror, which is passed sdk.getPlaying().
 */
package com.velvera.live.remoteplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityOptions;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.media.MediaCodec;
import android.media.projection.IMediaProjection;
import android.media.projection.IMediaProjectionCallback;
import android.view.Surface;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hpplay.component.screencapture.ScreenCaptureService;
import com.hpplay.sdk.source.api.LelinkSourceSDK;
import com.velvera.live.R;
import com.velvera.live.StandIns;
import com.velvera.live.dao.SDKManager;
import com.velvera.live.room.RoomActionsJobsTest;
import com.velvera.live.room.RoomActivity;
import com.velvera.player.VideoPlayer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaCodec;

/** Cast a room's stream to a TV. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = CastJobTest.InputSurfaceCodec.class)
public class CastJobTest {

    @BeforeClass
    public static void servers() throws Exception {
        // Runs once before any test of the class, so the flow below starts with StandIns already
        // running.
        StandIns.start();
    }

    /**
     * The device side of mirroring that Robolectric lacks: an H.264 encoder whose input surface the
     * capture draws into.
     */
    @Implements(MediaCodec.class)
    public static class InputSurfaceCodec extends ShadowMediaCodec {
        @Implementation
        protected Surface createInputSurface() {
            // Only createInputSurface is overridden; the rest of the codec stays
            // ShadowMediaCodec's, which is why an encoder for video/avc is still registered with
            // addEncoder before mirroring.
            return new Surface(new SurfaceTexture(0));
        }
    }

    /** What the system's screen-capture consent hands back: a granted projection. */
    static Intent projectionGrant() {
        // The stub reports a projection that can capture video but not audio or secure video, is
        // always valid, and returns the virtual display flags it is given unchanged; its callback,
        // cookie and task setters do nothing.
        IMediaProjection grant = new IMediaProjection.Stub() {
            public void start(IMediaProjectionCallback c) {}
            public void stop() {}
            public boolean canProjectAudio() { return false; }
            public boolean canProjectVideo() { return true; }
            public boolean canProjectSecureVideo() { return false; }
            public int applyVirtualDisplayFlags(int flags) { return flags; }
            public void registerCallback(IMediaProjectionCallback c) {}
            public void unregisterCallback(IMediaProjectionCallback c) {}
            public ActivityOptions.LaunchCookie getLaunchCookie() { return null; }
            public int getTaskId() { return -1; }
            public void setLaunchCookie(ActivityOptions.LaunchCookie c) {}
            public void setTaskId(int taskId) {}
            public boolean isValid() { return true; }
            public void notifyVirtualDisplayCreated(int displayId) {}
        };
        // The binder goes under the projection extra key, the key the mirror entry reads from a
        // consent result.
        return new Intent().putExtra("android.media.projection.extra.EXTRA_MEDIA_PROJECTION", grant.asBinder());
    }

    /**
     * Room -> cast button -> the stand-in's TV -> the room's stream plays there; then the screen is
     * mirrored to that TV and stopped. Nothing in the app offers mirroring, so the test calls the
     * casting SDK's mirror entry with the screen-capture grant.
     */
    @Test
    @Config(qualifiers = "w411dp-h800dp")
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void castTheRoomStream() throws Exception {
        RoomActivity room = RoomActionsJobsTest.openLiveRoom();
        // The splash binds the casting SDK (SDKManager.initSdk -> initLebo); StandIns.home() starts past it.
        SDKManager.initLebo();
        // Lets the SDK binding settle on the main looper before the cast button is tapped.
        StandIns.idle(300);
        ((VideoPlayer) room.findViewById(R.id.videoPlayer)).getRemotePlayButton().performClick();
        StandIns.idle(500);
        // The dialog is found by its fragment tag, so a null here means the tap showed nothing.
        RemotePlayDialog dialog = (RemotePlayDialog) room.getSupportFragmentManager().findFragmentByTag("RemotePlayDialog");
        assertNotNull("no cast dialog", dialog);
        StandIns.screenshot(dialog.getDialog().getWindow().getDecorView(), "laylive-cast-dialog");
        assertNotNull("the cast list has no background", dialog.getView().getBackground());
        assertEquals(room.getString(R.string.remote_close), ((TextView) dialog.getView().findViewById(R.id.closeButton)).getText().toString());
        dialog.getView().findViewById(R.id.tvHelp).performClick();
        // The help screen opens over the room while the dialog's views stay readable, so the
        // device list is checked after it.
        RemoteHelpActivity help = StandIns.next(room, RemoteHelpActivity.class);
        assertEquals(help.getString(R.string.remote_help_title), help.getTitle().toString());
        RecyclerView devices = dialog.getView().findViewById(R.id.rvDevice);
        // The list is measured and laid out by hand at 1080x1920 because
        // findViewHolderForAdapterPosition returns null for rows that were never laid out.
        devices.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        devices.layout(0, 0, 1080, 1920);
        View tv = devices.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Living Room TV", ((TextView) tv.findViewById(R.id.tvName)).getText().toString());
        tv.performClick();
        StandIns.idle(500);
        LelinkSourceSDK sdk = LelinkSourceSDK.getInstance();
        assertEquals("Living Room TV", sdk.getPlaying().getName());
        assertNotNull(room.getLiveUrl$live());
        assertEquals(room.getLiveUrl$live(), sdk.getPlayingUrl());
        // Picking a device starts playback of the room URL and also removes the dialog.
        assertFalse(dialog.isAdded());

        // Mirroring: the capture service binds, projects the screen and runs the encoder until stopped.
        ShadowMediaCodec.addEncoder("video/avc", new ShadowMediaCodec.CodecConfig(1 << 16, 1 << 16, (in, out) -> out.put(in)));
        ScreenCaptureService service = Robolectric.buildService(ScreenCaptureService.class).create().get();
        // Binding ScreenCaptureService returns this instance's binder, so its foreground flag can
        // be checked after mirroring starts.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(room, ScreenCaptureService.class), service.onBind(new Intent()));
        assertTrue(sdk.startMirror(sdk.getPlaying(), projectionGrant()));
        StandIns.idle(500);
        assertTrue("mirror not running", sdk.isMirroring());
        assertTrue(service.foreground);
        sdk.stopMirror();
        StandIns.idle(300);
        assertFalse(sdk.isMirroring());
        // Once stopMirror runs, the SDK also reports no playing device, so stopping the mirror
        // ends the earlier cast too.
        assertNull(sdk.getPlaying());
    }
}
