/*
 * Compresses the image at a path with Luban and uploads the first compressed file through the
 * encrypted API as a request body with no media type.
 */
package com.velvera.live.api

import com.blankj.utilcode.util.Utils
import com.velvera.base.net.Response
import okhttp3.RequestBody
import rx.Observable
import rx.functions.Func1
import top.zibin.luban.Luban
import java.io.File

object ModelUploadImageClosure : Func1<String, Observable<Response<String>>?> {

	override fun call(path: String): Observable<Response<String>>? {
		val imageFile: File? = Luban.with(Utils.getApp()).apply { load(path) }.get().firstOrNull()
		// When Luban produces no file, null is returned instead of an Observable.
		return when (imageFile == null) {
			true -> null
			else -> Model.getEncryptApi().uploadImage(RequestBody.create(null, imageFile))
		}
	}

}
