package com.velvera.base.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.provider.MediaStore
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.velvera.base.R
import com.velvera.base.adapter.BaseAdapter
import rx.Observable
import rx.Observer
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

// Shared helpers. Several come as an extension and as a plain function; the plain twin has its
// own JVM name, and Java calls the extension (FunctionKt.gone(view), ...).

fun View?.gone() {
    this?.visibility = View.GONE
}

/**
 * Without its own JVM name this would clash with the extension, which also compiles to a static
 * gone(View).
 */
@JvmName("goneView")
fun gone(view: View?) = view.gone()

fun View?.visible() {
    this?.visibility = View.VISIBLE
}

@JvmName("visibleView")
fun visible(view: View?) = view.visible()

fun View?.invisible() {
    this?.visibility = View.INVISIBLE
}

@JvmName("invisibleView")
fun invisible(view: View?) = view.invisible()

fun View?.isVisible(): Boolean = this?.visibility == View.VISIBLE

fun ViewGroup.inflate(@LayoutRes layout: Int): View =
    LayoutInflater.from(context).inflate(layout, this, false)

@JvmName("inflateIn")
fun inflate(parent: ViewGroup, @LayoutRes layout: Int): View = parent.inflate(layout)

fun ViewGroup.newBaseViewHolder(@LayoutRes layout: Int, adapter: BaseAdapter<*>): BaseAdapter.BaseViewHolder =
    BaseAdapter.BaseViewHolder(inflate(layout), adapter)

@JvmName("newBaseViewHolderIn")
fun newBaseViewHolder(parent: ViewGroup, @LayoutRes layout: Int, adapter: BaseAdapter<*>): BaseAdapter.BaseViewHolder =
    parent.newBaseViewHolder(layout, adapter)

/** Loads url into the view, showing placeholder (0 for none) while loading and on failure. */
fun ImageView?.load(url: String?, @DrawableRes placeholder: Int = 0) {
    val view = this ?: return
    Glide.with(view).load(url).placeholder(placeholder).error(placeholder).into(view)
}

@JvmName("loadIn")
fun load(imageView: ImageView?, url: String?, @DrawableRes placeholder: Int = 0) = imageView.load(url, placeholder)

/** As load, cropped round: corners of radius px (Int or Float), or a circle when radius is 0. */
fun ImageView?.loadRound(url: String?, @DrawableRes placeholder: Int = 0, radius: Number = 0) {
    val view = this ?: return
    val request = Glide.with(view).load(url).placeholder(placeholder).error(placeholder)
    // The radius is truncated: 2.7 gives 2 px, and anything under 1, such as 0.5, gives a circle.
    if (radius.toInt() > 0) request.transform(CenterCrop(), RoundedCorners(radius.toInt())).into(view)
    else request.circleCrop().into(view)
}

@JvmName("loadRoundIn")
fun loadRound(imageView: ImageView?, url: String?, @DrawableRes placeholder: Int = 0, radius: Number = 0) =
    imageView.loadRound(url, placeholder, radius)

fun getString(@StringRes id: Int): String = App.getApplicationContext().getString(id)

fun getColor(@ColorRes id: Int): Int = ContextCompat.getColor(App.getApplicationContext(), id)

/** A dimension resource in px. */
fun getDimen(@DimenRes id: Int): Int = App.getApplicationContext().resources.getDimensionPixelSize(id)

/**
 * Int.getDimen() and getDimen(Int) would compile to the same static method, hence the JVM name.
 * The same holds for the getters below.
 */
@JvmName("getDimenOf")
fun Int.getDimen(): Int = getDimen(this)

@JvmName("getStringOf")
fun Int.getString(): String = getString(this)

val Int.color: Int
    @JvmName("colorOf") get() = getColor(this)

val Int.dimen: Int
    @JvmName("dimenOf") get() = getDimen(this)

/** Runs work on value on an io thread and hands its result to observer on the main thread. */
fun <T, R> rx(value: T, work: (T) -> R, observer: Observer<in R>): Subscription =
    Observable.just(value)
        .map { work(it) }
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(observer)

/**
 * Same as rx(value, work, observer) with the receiver as the value. An exception thrown in work
 * reaches observer's onError on the main thread.
 */
@JvmName("rxOn")
fun <T, R> T.rx(work: (T) -> R, observer: Observer<in R>): Subscription = rx(this, work, observer)

/** The number with digits decimals ("0" for null). */
fun Number?.toFixed(digits: Int): String =
    String.format(Locale.US, "%.${digits}f", this?.toDouble() ?: 0.0)

/** Element index of list as a number with precision decimals (as is when not a number), or null. */
fun getValue(list: List<String>?, precision: Int, index: Int): String? {
    val value = list?.getOrNull(index) ?: return null
    // Text is trimmed only for parsing. With precision 2, " 1.5 " gives "1.50", "N/A" comes back
    // as it was, and an index outside the list gives null.
    return value.trim().toDoubleOrNull()?.toFixed(precision) ?: value
}

/** The number in the text, 0 for null or text that is not one. */
fun String?.toInt(): Int {
    val text = this?.trim() ?: return 0
    // Decimal text is truncated, so "12.9" gives 12. A value beyond Int range clamps, so
    // "3000000000" gives 2147483647.
    return text.toIntOrNull() ?: text.toDoubleOrNull()?.toInt() ?: 0
}

@JvmName("toIntOf")
fun toInt(text: String?): Int = text.toInt()

/** A phone number with its middle four digits masked. */
fun String?.secretPhone(): String? {
    if (this == null || length < 7) return this
    // The four masked characters sit in the middle: "12345678901" gives "123****8901". Text
    // shorter than 7 characters comes back unchanged.
    val start = (length - 4) / 2
    return substring(0, start) + "****" + substring(start + 4)
}

/** A byte count as B, KB, MB or GB text. */
fun Long?.toFileSize(): String {
    val size = (this ?: 0L).toDouble()
    return when {
        // Sizes above bytes get two decimals: 1023 gives "1023B", 1536 gives "1.50KB", and null
        // gives "0B".
        size < 1024 -> "${size.toLong()}B"
        size < 1024 * 1024 -> String.format(Locale.US, "%.2fKB", size / 1024)
        size < 1024 * 1024 * 1024 -> String.format(Locale.US, "%.2fMB", size / (1024 * 1024))
        else -> String.format(Locale.US, "%.2fGB", size / (1024 * 1024 * 1024))
    }
}

/** Saves what the view shows to the picture gallery. */
fun View.saveAsImage() {
    // Each side is at least 1 px, since createBitmap rejects a zero size, as happens for a view
    // not yet laid out.
    val bitmap = Bitmap.createBitmap(width.coerceAtLeast(1), height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
    draw(Canvas(bitmap))
    val uri = MediaStore.Images.Media.insertImage(
        context.contentResolver, bitmap, "IMG_" + System.currentTimeMillis(), null
    )
    Toast.makeText(context, if (uri != null) R.string.base_image_saved else R.string.base_image_save_failed,
        Toast.LENGTH_SHORT).show()
}

/**
 * This is a copy, so changing it leaves the receiver as it was.
 */
fun <T> List<T>.toArrayList(): ArrayList<T> = ArrayList(this)

fun isChinese(c: Char): Boolean = Character.UnicodeScript.of(c.code) == Character.UnicodeScript.HAN

/** Sets the view's width and height to size px. */
fun setSize(view: View, size: Int) {
    val params = view.layoutParams ?: ViewGroup.LayoutParams(size, size)
    params.width = size
    params.height = size
    // Assigning the params back makes the view lay out again; changing their fields alone would
    // not.
    view.layoutParams = params
}

fun debugLog(message: String) {
    Log.d("debug", message)
}

/** The lines of items (each the words of one item) one per line, or null when there are none. */
fun join(list: List<List<String>>?): String? {
    // Blank words are dropped, and items left empty get no line: [["a", "", "b"], [" "]] gives "a
    // b".
    val lines = list?.map { item -> item.filter { it.isNotBlank() }.joinToString(" ") }?.filter { it.isNotEmpty() }
    return if (lines.isNullOrEmpty()) null else lines.joinToString("\n")
}

fun startActivity(context: Context, cls: Class<*>) {
    val intent = Intent(context, cls)
    // Starting an activity from a non-activity context needs a new task.
    if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    context.startActivity(intent)
}

/** The name of the weekday of the moment. */
fun getWeekDay(millis: Long): String = SimpleDateFormat("EEEE", Locale.getDefault()).format(Date(millis))

/** The last path part of a url, without its query. */
fun fileName(url: String): String = url.substringBefore('?').substringBefore('#').substringAfterLast('/')
