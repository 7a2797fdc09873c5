/*
 * Compresses a portrait file with Luban and uploads the first compressed file for the current
 * User, sending its id and token with the image body.
 */
package com.velvera.live.api

import com.blankj.utilcode.util.Utils
import com.velvera.base.net.Response
import com.velvera.live.entity.User
import okhttp3.RequestBody
import rx.Observable
import rx.functions.Func1
import top.zibin.luban.Luban
import java.io.File

object ModelUploadPortraitClosure : Func1<File?, Observable<Response<Boolean>>?> {

	override fun call(path: File?): Observable<Response<Boolean>>? {
		val imageFile: File? = Luban.with(Utils.getApp()).apply { load(path) }.get().firstOrNull()
		// If compression yields no file, the result is null rather than an Observable, so nothing
		// is uploaded.
		return when (imageFile == null) {
			true -> null
			else -> Model.getEncryptApi().uploadPortrait(User.INSTANCE.id.toString(), User.INSTANCE.token, RequestBody.create(null, imageFile))
		}
	}

}
