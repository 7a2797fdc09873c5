/*
 * Static helpers for a chat screen. Four factories turn a picked file, video, media item or
 * picture into an outgoing Message, and further helpers give relative-time text, pinyin, link
 * opening and styled TextView text. Each factory fills a JSON content string, stamps the current
 * user, the current chat and a client key, and stores the message with status 1 before it notifies
 * listeners. It then starts an upload whose callbacks rewrite that same JSON and Message. On
 * success the URL is filled in and the message is sent by the chatroom, group or private path; on
 * failure it gets status 3 and a toast. The two link-text helpers attach clickable spans that call
 * openLink when a tapped match looks like a web address.
 */
package app.chat.facade;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Patterns;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.res.R;
import app.im.AppContext;
import app.message.MessageUtils;
import app.upload.FileUploader;
import app.upload.UploadCallback;
import app.media.ThirdPartyInit;
import app.media.ToastUtil;
import com.blankj.utilcode.util.ColorUtils;

import com.solrenor.lib.data.ChatInfo;
import com.solrenor.lib.data.UserData;
import com.solrenor.lib.db.MessageManager;
import com.solrenor.lib.entity.Message;
import com.solrenor.lib.http.api.been.UpLoadBean;
import com.solrenor.lib.http.api.been.UserInfo;
import com.google.gson.JsonObject;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * All members are static; the class keeps no state of its own.
 */
public class ChatUtils {
    /**
     * Returns the minutes elapsed since local midnight.
     */
    public static int getMinuteOfDay() {
        // Uses the default time zone; at 14:30 the result is 14 * 60 + 30 = 870.
        Calendar calendar = Calendar.getInstance();
        int minutes = calendar.get(Calendar.HOUR_OF_DAY) * 60;
        minutes += calendar.get(Calendar.MINUTE);
        return minutes;
    }

    // Derives an int from two longs using 32-bit shifts.
    public static int toIntFromLongs(long left, long right) {
        // Subtracting right << 32 leaves the low 32 bits unchanged, so this cast equals the low 32
        // bits of left; for left = 5 and right = 0 it is 5, and 0 < 5 returns 5.
        int valuerurn = (int) (left - (right << 32));
        if (right < valuerurn) {
            return valuerurn;
        }
        // Otherwise the arithmetic shift returns the high 32 bits of the difference; for left = 5
        // and right = 10 the low part is 5, 10 < 5 fails, and (5 - 10) >> 32 gives -1.
        return (int) (((left - right) >> 32));
    }

    /**
     * Builds a file message (type 15), shows it at once as sending, and uploads the file; the
     * returned Message is the same object that the upload callbacks later update.
     */
    public static Message createFileMessage(Uri file) {

        String path = ThirdPartyInit.getPath(file);
        String filename = new File(path).getName();
        long size = FileUploader.getFileSize(new File(path));

        Message msg = new Message();

        // Files over 100 * 1024 * 1024 = 104857600 bytes are refused with a warning; the blank
        // Message returned then has no content and is never stored or uploaded.
        if(size > 100 * 1024 * 1024) {

            ToastUtil.showWarning(R.string.fileNotBigThan);

            return msg;
        }

        // url stays empty and curSize starts at 0 until the upload reports; this json object is
        // kept and changed by the callbacks below, and content is rebuilt from it each time.
        JsonObject json = new JsonObject();
        json.addProperty("url", "");
        json.addProperty("width", 100);
        json.addProperty("height", 100);
        json.addProperty("curSize", 0);
        json.addProperty("size", size);
        json.addProperty("time", System.currentTimeMillis() / 1000);
        json.addProperty("filename", filename);
        json.addProperty("path", path);

        msg.setContent(json.toString());
        msg.setMsgtype(15);

        // Neither chat nor my is null-checked here, as they are in createPictureMessage.
        ChatInfo chat = ChatManagerKit.getInstance().getChatInfo();

        UserInfo my = UserData.INSTANCE.getUser();

        msg.setUid(my.getUid());
        msg.setHeadurl(my.getHeadurl());

        msg.setIsSelf(true);

        msg.setMsgtime(System.currentTimeMillis() / 1000);

        msg.setChatkey(chat.getChatId());
        // The client key pairs the next number after the highest stored message number in this
        // chat with the current time; see buildClientKey.
        msg.setClientkey(buildClientKey(MessageManager.getInstance().getMaxMessageNo(msg.getChatkey()) + 1));
        // Status 1 marks the message as in progress; the callbacks switch it to 3 on failure.
        msg.setStatus(1);

        // Storing and notifying before the upload starts lets the message appear in the chat while
        // progress arrives.
        MessageManager.getInstance().addMsg(msg);
        MessageManager.getInstance().notifyMessageChanged(msg);

        // Files go through the same upload call as pictures; the callbacks capture json, msg and
        // chat from this call.
        FileUploader.uploadPicture(file, new UploadCallback<UpLoadBean>() {

            @Override
            public void onProgress(long progress, long total) {

                // Only curSize changes per progress event; the message is notified but not stored
                // again, so the stored copy keeps the content from the last addMsg.
                json.addProperty("curSize", progress);

                msg.setContent(json.toString());
                // messageInfo is cleared whenever content is rewritten, in every callback of every
                // factory here; keep the two changes together.
                msg.setMessageInfo(null);

                MessageManager.getInstance().notifyMessageChanged(msg);

            }

            @Override
            public void onResult(UpLoadBean bean) {

                // A ret of 0 means success; any other value is reported to the user through
                // bean.getMsg().
                if(0 == bean.getRet()) {

                    json.addProperty("url", bean.getFileurl());

                    msg.setContent(json.toString());
                    msg.setMessageInfo(null);

                    // addMsg runs again on the same message so the stored copy carries the
                    // uploaded URL before it is sent.
                    MessageManager.getInstance().addMsg(msg);
                    MessageManager.getInstance().notifyMessageChanged(msg);

                    // Routing uses the ChatInfo read when the message was created, not whatever
                    // chat is current when the upload ends.
                    if (chat.isChatRoom()) {

                        MessageUtils.sendChatroomMessage(msg);

                    } else if (chat.isGroup()) {

                        MessageUtils.sendGroupMessageRaw(msg);

                    } else {

                        MessageUtils.resendPrivateMessage(msg);

                    }

                } else {

                    // Status 3 marks a failed send; the message is stored and shown in that state.
                    msg.setStatus(3);

                    MessageManager.getInstance().addMsg(msg);
                    MessageManager.getInstance().notifyMessageChanged(msg);

                    ToastUtil.show(bean.getMsg());
                }
            }

            @Override
            public void onError(String error) {

                // Transport errors end the same way as a nonzero ret, but with a fixed
                // upload-failed message instead of the server text.
                msg.setStatus(3);

                MessageManager.getInstance().addMsg(msg);
                MessageManager.getInstance().notifyMessageChanged(msg);

                ToastUtil.show(R.string.uploadFail);

            }

        });

        return msg;
    }

    /**
     * Same flow as createFileMessage for a video (type 2), but with no size limit and no curSize
     * until the first progress event.
     */
    public static Message createVideoMessage(Uri video, long duration) {

        String path = ThirdPartyInit.getPath(video);
        String filename = new File(path).getName();
        long size = FileUploader.getFileSize(new File(path));

        Message msg = new Message();

        JsonObject json = new JsonObject();
        json.addProperty("url", "");
        json.addProperty("width", 100);
        json.addProperty("height", 100);
        json.addProperty("size", size);
        // duration is divided by 1000 with truncation, so 12500 becomes 12.
        json.addProperty("time", duration / 1000);
        json.addProperty("filename", filename);
        json.addProperty("path", path);

        msg.setContent(json.toString());
        msg.setMsgtype(2);

        ChatInfo chat = ChatManagerKit.getInstance().getChatInfo();

        UserInfo my = UserData.INSTANCE.getUser();

        msg.setUid(my.getUid());
        msg.setHeadurl(my.getHeadurl());

        msg.setIsSelf(true);

        msg.setMsgtime(System.currentTimeMillis() / 1000);

        msg.setChatkey(chat.getChatId());
        msg.setClientkey(buildClientKey(MessageManager.getInstance().getMaxMessageNo(msg.getChatkey()) + 1));
        msg.setStatus(1);

        MessageManager.getInstance().addMsg(msg);
        MessageManager.getInstance().notifyMessageChanged(msg);

        FileUploader.uploadPicture(video, new UploadCallback<UpLoadBean>() {

            @Override
            public void onProgress(long progress, long total) {

                json.addProperty("curSize", progress);

                msg.setContent(json.toString());
                msg.setMessageInfo(null);

                MessageManager.getInstance().notifyMessageChanged(msg);

            }

            @Override
            public void onResult(UpLoadBean bean) {
                if(0 == bean.getRet()) {

                    json.addProperty("url", bean.getFileurl());

                    msg.setContent(json.toString());
                    msg.setMessageInfo(null);

                    MessageManager.getInstance().addMsg(msg);
                    MessageManager.getInstance().notifyMessageChanged(msg);

                    if (chat.isChatRoom()) {

                        MessageUtils.sendChatroomMessage(msg);

                    } else if (chat.isGroup()) {

                        MessageUtils.sendGroupMessageRaw(msg);

                    } else {

                        MessageUtils.resendPrivateMessage(msg);

                    }

                } else {

                    msg.setStatus(3);

                    MessageManager.getInstance().addMsg(msg);
                    MessageManager.getInstance().notifyMessageChanged(msg);

                    ToastUtil.show(bean.getMsg());
                }
            }

            @Override
            public void onError(String error) {

                msg.setStatus(3);

                MessageManager.getInstance().addMsg(msg);
                MessageManager.getInstance().notifyMessageChanged(msg);

                ToastUtil.show(R.string.uploadFail);
            }

        });

        return msg;
    }

    /**
     * Same flow for type 3; width, height and size come from the caller rather than from the file
     * and are stored as given.
     */
    public static Message createMediaMessage(Uri media, long duration, int width, int height, long size) {

        String path = ThirdPartyInit.getPath(media);
        String filename = new File(path).getName();

        Message msg = new Message();

        JsonObject json = new JsonObject();
        json.addProperty("url", "");
        json.addProperty("width", width);
        json.addProperty("height", height);
        json.addProperty("size", size);
        // Unlike createVideoMessage, duration is stored without dividing by 1000.
        json.addProperty("time", duration);
        json.addProperty("filename", filename);
        json.addProperty("path", path);

        msg.setContent(json.toString());
        msg.setMsgtype(3);

        ChatInfo chat = ChatManagerKit.getInstance().getChatInfo();

        UserInfo my = UserData.INSTANCE.getUser();

        msg.setUid(my.getUid());
        msg.setHeadurl(my.getHeadurl());

        msg.setIsSelf(true);

        msg.setMsgtime(System.currentTimeMillis() / 1000);

        msg.setChatkey(chat.getChatId());
        msg.setClientkey(buildClientKey(MessageManager.getInstance().getMaxMessageNo(msg.getChatkey()) + 1));
        msg.setStatus(1);

        MessageManager.getInstance().addMsg(msg);
        MessageManager.getInstance().notifyMessageChanged(msg);

        FileUploader.uploadPicture(media, new UploadCallback<UpLoadBean>() {

            @Override
            public void onProgress(long progress, long total) {

                json.addProperty("curSize", progress);

                msg.setContent(json.toString());
                msg.setMessageInfo(null);

                MessageManager.getInstance().notifyMessageChanged(msg);

            }

            @Override
            public void onResult(UpLoadBean bean) {
                if(0 == bean.getRet()) {

                    json.addProperty("url", bean.getFileurl());

                    msg.setContent(json.toString());
                    msg.setMessageInfo(null);

                    MessageManager.getInstance().addMsg(msg);
                    MessageManager.getInstance().notifyMessageChanged(msg);

                    if (chat.isChatRoom()) {

                        MessageUtils.sendChatroomMessage(msg);

                    } else if (chat.isGroup()) {

                        MessageUtils.sendGroupMessageRaw(msg);

                    } else {

                        MessageUtils.resendPrivateMessage(msg);

                    }

                } else {

                    msg.setStatus(3);

                    MessageManager.getInstance().addMsg(msg);
                    MessageManager.getInstance().notifyMessageChanged(msg);

                    ToastUtil.show(bean.getMsg());
                }
            }

            @Override
            public void onError(String error) {

                msg.setStatus(3);

                MessageManager.getInstance().addMsg(msg);
                MessageManager.getInstance().notifyMessageChanged(msg);

                ToastUtil.show(R.string.uploadFail);
            }

        });

        return msg;
    }

    /**
     * For n = 8 at a clock reading of 1000 ms the key is "8_1000"; two calls with the same n in
     * the same millisecond give the same key.
     */
    public static String buildClientKey(int n) {

        return n + "_" + System.currentTimeMillis();
    }

    /**
     * startTime is in seconds, matching now below; each bucket uses whole-number division, so
     * partial units are dropped.
     */
    public static String formatRelativeTime(long startTime) {

        // A startTime of 0 is a special case and returns the timeNowOline string instead of a
        // duration.
        if (0 == startTime) {

            return AppContext.getString2(R.string.timeNowOline);
        }

        // 秒为单位
        long now = System.currentTimeMillis() / 1000;
        // A startTime later than now makes diff negative, which also lands in the first branch.
        long diff = now - startTime;
        String parztern = "";
        // 小于1h
        if (diff < 60 * 60) { //秒为单位
            // The cast applies to diff before the division; diff = 150 gives 2 minutes, and
            // anything under 60 seconds gives the timeNow string.
            int t = (int) diff / 60;
            if (t == 0) {
                parztern = AppContext.getString2(R.string.timeNow);
            } else {
                parztern = t + AppContext.getString2(R.string.timeMinutesAgo);
            }
            return parztern;
        }
        // 大于1小时小于24小时（24*60*60=86400）
        if (diff >= 60 * 60 && diff < 86400) {
            // diff = 7300 gives 2 hours.
            int t = (int) (diff / 3600);
            parztern = t + AppContext.getString2(R.string.timeHoursAgo);
            return parztern;
        }
        // 大于1天小于一个月
        if (diff >= 86400 && diff < 24 * 60 * 60 * 30) {
            // diff = 200000 gives 2 days; this bucket ends at 2592000 seconds.
            int t = (int) (diff / 86400);
            parztern = t + AppContext.getString2(R.string.timeDayAgo);
            return parztern;
        }
        // 大于30天小于360天
        if (diff >= 24 * 60 * 60 * 30 && diff < 24 * 60 * 60 * 360) {
            // Months are fixed 30-day blocks: diff = 5184000 gives 2.
            int t = (int) (diff / (24 * 60 * 60 * 30));
            parztern = t + AppContext.getString2(R.string.timeMonthAgo);
            return parztern;
        }

        // Differences of 31104000 seconds (360 days) or more fall through to an empty string.
        return "";
    }


    /**
     * Returns true if the value is less than Integer.MAX_VALUE.
     */
    public static boolean fitsInInt(long value) {

        // The test is one-sided: any negative long returns true, and Integer.MAX_VALUE itself
        // returns false.
        return value < Integer.MAX_VALUE;
    }

    /**
     * 将汉字转换为拼音（不包括特殊符号和英文字母）
     *
     * @param src 汉语字符串
     * @return 转换完的拼音，英文字母依然会原样输出
     */
    public static String toPinyin(String src) {
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);// 小写
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);// 无音标
        format.setVCharType(HanyuPinyinVCharType.WITH_V);// ü 用 v 表示
        // trim drops only leading and trailing whitespace; a null src throws here.
        char[] arr = src.trim().toCharArray();// 将字符串转换为字符数组
        StringBuilder pinyin = new StringBuilder();
        try {
            for (char s : arr) {
                // 判断是否为汉字字符
                if (Character.toString(s).matches("[\\u4E00-\\u9FA5]")) {
                    String[] temp = PinyinHelper.toHanyuPinyinStringArray(s, format);// 将汉字的几种全拼都存到temp数组中
                    if (temp != null && temp.length > 0) {
                        pinyin.append(temp[0]);// 取各汉字全拼的第一种读音并连接到字符串
                    } else {
                        // A character with no reading prints a debug line and is left out of the
                        // result.
                        System.out.println("dskjafjdskl");
                    }
                } else {
                    pinyin.append(s);// 如果不是汉字字符，直接拼接
                }
            }
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            // If the format combination is rejected, the loop stops and the pinyin built so far is
            // returned.
            e.printStackTrace();
        }
        return pinyin.toString();
    }

    /**
     * 打开链接
     */
    public static void openLink(Context context, String uriString) {
        // A null or empty string does nothing and shows no toast.
        if (TextUtils.isEmpty(uriString)) {
            return;
        }
        if (!uriString.startsWith("https") && !uriString.startsWith("http")) {
            uriString = "http://" + uriString;
        }
        Intent browse = new Intent(Intent.ACTION_VIEW, Uri.parse(uriString));
        // NEW_TASK lets this start an activity from a Context that is not an Activity, such as a
        // view's context.
        browse.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // If no app resolves the intent, or starting it throws, the user sees the failure toast.
        if (browse.resolveActivity(context.getPackageManager()) != null) {
            try {
                context.startActivity(browse);
                return;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        ToastUtil.show("打开失败");
    }

    /**
     * 高亮关键字
     */
    @SuppressLint("ResourceAsColor")
    public static void highlightKeyword(TextView textView, String text, String target) {
        // A null text returns without touching the view, which keeps what it showed.
        if (text == null) {
            return;
        }
        if (target == null || target.isEmpty()) {
            textView.setText(text);
            return;
        }
        SpannableStringBuilder spannableString = new SpannableStringBuilder(text);
        // Strips ASCII and full-width punctuation from the keyword only; text is matched as it is.
        String regEx = "[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]";
        Pattern pattern = Pattern.compile(regEx);
        Matcher matcher = pattern.matcher(target);
        // For target "hi!" the search term becomes "hi".
        target = matcher.replaceAll("").trim();
        // A keyword made only of punctuation returns here without setting text, leaving the view's
        // previous content.
        if (target.length() == 0) {
            return;
        }
        // Pattern.quote makes the cleaned keyword match literally and case-sensitively; every
        // occurrence gets the fixed blue color.
        Pattern pattern1 = Pattern.compile(Pattern.quote(target));
        Matcher matcher1 = pattern1.matcher(text);
        while (matcher1.find()) {
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#01A1EF")),
                    matcher1.start(), matcher1.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        }
        textView.setText(spannableString);
    }

    /**
     * Shows prefix, ": " and text, colors the prefix with the resource colorRes, and turns every
     * match of each pattern into an underlined span in linkColor.
     */
    public static void setLinkTextWithPrefix(TextView textView, String prefix,
                                             String text, List<String> regexs,
                                             int colorRes, int linkColor) {
        if (text == null) {
            return;
        }
        // An empty pattern list shows text alone, without the prefix; a null list throws.
        if (regexs.size() == 0) {
            textView.setText(text);
            return;
        }
        // Matching runs over this joined string, so the prefix can also hold matches.
        String content = prefix + ": " + text;
        SpannableStringBuilder spannableString = new SpannableStringBuilder(content);
        // ClickableMovementMethod is what delivers taps to the ClickableSpans below.
        textView.setMovementMethod(ClickableMovementMethod.getInstance());
        // 设置前缀颜色
        spannableString.setSpan(new ForegroundColorSpan(ColorUtils.getColor(colorRes)),
                0, prefix.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        // 设置链接点击事件
        for (int i = 0; i < regexs.size(); i++) {
            // Each entry is compiled as a regular expression as given, so characters such as '.'
            // and '?' in it keep their regex meaning.
            Pattern pattern1 = Pattern.compile(regexs.get(i));
            Matcher matcher1 = pattern1.matcher(content);
            while (matcher1.find()) {
                int start = matcher1.start();
                int end = matcher1.end();
                String linkText;
                linkText = content.substring(start, end);
                String finalLinkText = linkText;
                // Overlapping matches from different patterns each add their own span over the
                // same range.
                spannableString.setSpan(new ClickableSpan() {
                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        ds.setUnderlineText(true);
                        ds.setColor(linkColor);
                    }

                    @Override
                    public void onClick(@NonNull View widget) {
                        if (finalLinkText.startsWith("https://") || finalLinkText.startsWith("http://") || finalLinkText.startsWith("www.")) {
                            openLink(widget.getContext(), finalLinkText);
                        }
                    }
                }, start, end,
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
        }
        // TextView.setMovementMethod turns clickable and long-clickable on, so these resets must
        // come after it.
        textView.setLongClickable(false);
        textView.setClickable(false);
        textView.setText(spannableString);
    }

    /**
     * The web addresses in the text, in order, as found by Patterns.WEB_URL.
     */
    public static List<String> extractLinks(String text) {
        List<String> links = new ArrayList<>();
        // A null text gives an empty list, never null.
        if (text != null) {
            Matcher matcher = Patterns.WEB_URL.matcher(text);
            while (matcher.find()) {
                links.add(matcher.group());
            }
        }
        return links;
    }

    /**
     * Same as setLinkTextWithPrefix without a prefix; matches are found in text itself, so span
     * offsets line up with it directly.
     */
    public static void setLinkText(TextView textView, String text, List<String> regexs, int linkColor) {
        if (text == null) {
            return;
        }
        if (regexs.size() == 0) {
            textView.setText(text);
            return;
        }
        SpannableStringBuilder spannableString = new SpannableStringBuilder(text);
        textView.setMovementMethod(ClickableMovementMethod.getInstance());
        // 设置链接点击事件
        for (int i = 0; i < regexs.size(); i++) {
            Pattern pattern1 = Pattern.compile(regexs.get(i));
            Matcher matcher1 = pattern1.matcher(text);
            while (matcher1.find()) {
                int start = matcher1.start();
                int end = matcher1.end();
                String linkText = text.substring(start, end);
                String finalLinkText = linkText;
                spannableString.setSpan(new ClickableSpan() {
                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        ds.setUnderlineText(true);
                        ds.setColor(linkColor);
                    }

                    @Override
                    public void onClick(@NonNull View widget) {
                        if (finalLinkText.startsWith("https://") || finalLinkText.startsWith("http://") || finalLinkText.startsWith("www.")) {
                            openLink(widget.getContext(), finalLinkText);
                        }
                    }
                }, start, end,
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
        }
        textView.setLongClickable(false);
        textView.setClickable(false);
        textView.setText(spannableString);
    }

    /**
     * Builds a picture message (type 4) sized from a decoded bitmap, then uploads it.
     */
    public static Message createPictureMessage(Uri uri) {

        String path = ThirdPartyInit.getPath(uri);
        String filename = new File(path).getName();
        long size = FileUploader.getFileSize(new File(path));
        // decodeSampledBitmap supplies width and height; when it returns null both fall back to
        // 100.
        Bitmap bitmap = FileUploader.decodeSampledBitmap(uri);

        Message msg = new Message();

        JsonObject json = new JsonObject();
        json.addProperty("url", "");
        json.addProperty("width", bitmap != null ? bitmap.getWidth() : 100);
        json.addProperty("height", bitmap != null ? bitmap.getHeight() : 100);
        json.addProperty("size", size);
        json.addProperty("time", System.currentTimeMillis() / 1000);
        json.addProperty("filename", filename);
        json.addProperty("path", path);

        msg.setContent(json.toString());
        msg.setMsgtype(4);

        ChatInfo chat = ChatManagerKit.getInstance().getChatInfo();

        UserInfo my = UserData.INSTANCE.getUser();

        // Without a current chat or user, the message carries only content and type and is
        // returned without being stored or uploaded.
        if(null != chat && null != my) {

            msg.setUid(my.getUid());
            msg.setHeadurl(my.getHeadurl());

            msg.setIsSelf(true);

            msg.setMsgtime(System.currentTimeMillis() / 1000);

            msg.setChatkey(chat.getChatId());
            msg.setClientkey(buildClientKey(MessageManager.getInstance().getMaxMessageNo(msg.getChatkey()) + 1));
            msg.setStatus(1);

            MessageManager.getInstance().addMsg(msg);
            MessageManager.getInstance().notifyMessageChanged(msg);

            // The callbacks match those in createFileMessage: progress updates curSize, ret 0
            // fills the URL and sends by chat type, and anything else sets status 3.
            FileUploader.uploadPicture(uri, new UploadCallback<UpLoadBean>() {

                @Override
                public void onProgress(long progress, long total) {

                    json.addProperty("curSize", progress);

                    msg.setContent(json.toString());
                    msg.setMessageInfo(null);

                    MessageManager.getInstance().notifyMessageChanged(msg);

                }

                @Override
                public void onResult(UpLoadBean bean) {

                    if(0 == bean.getRet()) {

                        json.addProperty("url", bean.getFileurl());

                        msg.setContent(json.toString());
                        msg.setMessageInfo(null);

                        MessageManager.getInstance().addMsg(msg);
                        MessageManager.getInstance().notifyMessageChanged(msg);

                        if (chat.isChatRoom()) {

                            MessageUtils.sendChatroomMessage(msg);

                        } else if (chat.isGroup()) {

                            MessageUtils.sendGroupMessageRaw(msg);

                        } else {

                            MessageUtils.resendPrivateMessage(msg);

                        }

                    } else {

                        msg.setStatus(3);

                        MessageManager.getInstance().addMsg(msg);
                        MessageManager.getInstance().notifyMessageChanged(msg);

                        ToastUtil.show(bean.getMsg());
                    }
                }

                @Override
                public void onError(String error) {

                    msg.setStatus(3);

                    MessageManager.getInstance().addMsg(msg);
                    MessageManager.getInstance().notifyMessageChanged(msg);

                    ToastUtil.show(R.string.uploadFail);
                }

            });
        }

        return msg;
    }

}
