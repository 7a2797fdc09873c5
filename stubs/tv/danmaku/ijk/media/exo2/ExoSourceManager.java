// Stand-in for GSYVideoPlayer's exo2 module (not served by any registry): builds ExoPlayer 2.14 media sources, optionally cached.
package tv.danmaku.ijk.media.exo2;

import android.content.Context;
import android.net.Uri;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.database.ExoDatabaseProvider;
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;
import com.google.android.exoplayer2.source.LoopingMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.cache.Cache;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;
import com.google.android.exoplayer2.util.MimeTypes;
import com.google.android.exoplayer2.util.Util;

import java.io.File;
import java.util.Map;

public class ExoSourceManager {
    private static final long MAX_CACHE_SIZE = 512L * 1024 * 1024;
    private static Cache sCache;

    private final Context mContext;
    private final Map<String, String> mHeaders;

    private ExoSourceManager(Context context, Map<String, String> headers) {
        mContext = context.getApplicationContext();
        mHeaders = headers;
    }

    public static ExoSourceManager newInstance(Context context, Map<String, String> headers) {
        return new ExoSourceManager(context, headers);
    }

    /**
     * HLS, DASH and SmoothStreaming urls need their ExoPlayer module on the classpath
     * (DefaultMediaSourceFactory finds it); anything else, and those without their module, plays
     * as a progressive stream.
     */
    public MediaSource getMediaSource(String dataSource, boolean preview, boolean cacheEnable, boolean isLooping,
                                      File cacheDir, String overrideExtension) {
        Uri uri = Uri.parse(dataSource == null ? "" : dataSource);
        DefaultHttpDataSource.Factory http = new DefaultHttpDataSource.Factory().setAllowCrossProtocolRedirects(true);
        if (mHeaders != null && !mHeaders.isEmpty()) http.setDefaultRequestProperties(mHeaders);
        DataSource.Factory factory = new DefaultDataSourceFactory(mContext, http);
        if (cacheEnable) {
            factory = new CacheDataSource.Factory().setCache(getCache(mContext, cacheDir))
                    .setUpstreamDataSourceFactory(factory).setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR);
        }
        MediaItem.Builder item = new MediaItem.Builder().setUri(uri);
        if (overrideExtension != null) {
            switch (Util.inferContentType(uri, overrideExtension)) {
                case C.TYPE_HLS: item.setMimeType(MimeTypes.APPLICATION_M3U8); break;
                case C.TYPE_DASH: item.setMimeType(MimeTypes.APPLICATION_MPD); break;
                case C.TYPE_SS: item.setMimeType(MimeTypes.APPLICATION_SS); break;
                default: break;
            }
        }
        MediaSource source;
        try {
            source = new DefaultMediaSourceFactory(factory).createMediaSource(item.build());
        } catch (NullPointerException noModule) {
            // The stream type's module (e.g. exoplayer-hls for .m3u8) is not on the classpath:
            // try it as a progressive stream, so a failure shows as a player error, not a crash.
            source = new ProgressiveMediaSource.Factory(factory).createMediaSource(item.build());
        }
        return isLooping ? new LoopingMediaSource(source) : source;
    }

    /** One SimpleCache per process (ExoPlayer allows one per folder). */
    private static synchronized Cache getCache(Context context, File cacheDir) {
        if (sCache == null) {
            File dir = cacheDir != null ? cacheDir : new File(context.getCacheDir(), "exo");
            sCache = new SimpleCache(dir, new LeastRecentlyUsedCacheEvictor(MAX_CACHE_SIZE), new ExoDatabaseProvider(context));
        }
        return sCache;
    }
}
