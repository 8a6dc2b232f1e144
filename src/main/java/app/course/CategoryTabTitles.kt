package app.course

import com.bumptech.glide.load.data.CourseCategory

/** Holds the course categories whose names app.tabs.TabLayoutMediator gives its tabs. */
class CategoryTabTitles(@JvmField val categories: List<CourseCategory>)
