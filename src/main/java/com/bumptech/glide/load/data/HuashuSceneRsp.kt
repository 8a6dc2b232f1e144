/*
 * Response wrapping a list of scenes, empty by default.
 */
package com.bumptech.glide.load.data

data class HuashuSceneRsp(val scenes: List<HomeCategoryDetail> = emptyList())
