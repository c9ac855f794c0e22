package com.aldevio.gcsshop.classification

//分类选择变化通知
data class CategoryChangedEvent(val categoryId: String)
