/*
 * Extension properties that find each view of the course details catalog layout by its id. The
 * lookup runs again on every access and nothing is cached.
 */
package kotlinx.android.synthetic.main.activity_course_details_catalog

import android.app.Activity
import android.widget.Button
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.learningcurve_plp.R

// Stands in for the kotlin-android-extensions synthetic properties of this layout.

val Activity.btn_enrollement: Button get() = findViewById(R.id.btn_enrollement)

val Activity.tab_layout: TabLayout get() = findViewById(R.id.tab_layout)

val Activity.view_pager: ViewPager get() = findViewById(R.id.view_pager)

val Activity.textViewMaterialTitle: TextView get() = findViewById(R.id.textViewMaterialTitle)
