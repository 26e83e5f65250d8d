/*
 * Hosts another fragment beneath a toolbar that shows a title and a back button. newInstance
 * stores the title, the child class name and an optional factory in the arguments. onCreate reads
 * them back. onCreateView then inflates the layout, wires the toolbar, builds the child through
 * the factory or the class's no-argument constructor, and places it in the fragmentLayout
 * container.
 */
package com.dordatia.operator.mvp

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.dordatia.operator.R
import com.dordatia.operator.ui.fragment.BaseSupportFragment
import com.dordatia.operator.ui.widget.MyToolBar

private const val FACTORY = "factory"

const val TITLE = "TITLE"

private const val FRAGMENT_CLASS_NAME = "fragment"

class OnlyTitleBlankFragment : BaseSupportFragment() {
    private var fragmentClassName: String? = null //加载的Fragment的类全路径
    private var fragmentCreateFactory: FragmentCreateFactory? = null //构建Fragment的工厂
    private var title: String? = null //标题

    companion object {
        /**
         * @param title 标题
         * @param fragmentClass 加载的Fragment的类
         * @param fragmentCreateFactory 构建Fragment的工厂,用于含参数的Fragment创建,若为null则通过无参构造创建Fragment
         */
        @JvmStatic
        fun newInstance(
            title: String,
            fragmentClass: Class<Fragment>,
            fragmentCreateFactory: FragmentCreateFactory? = null
        ): OnlyTitleBlankFragment {
            return OnlyTitleBlankFragment().apply {
                arguments = Bundle().apply {
                    putString(TITLE, title)
                    putString(FRAGMENT_CLASS_NAME, fragmentClass.name)
                    // The factory may be null; putSerializable then stores null, and the let in
                    // onCreate skips it.
                    putSerializable(FACTORY, fragmentCreateFactory)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.run {
            title = getString(TITLE)
            fragmentClassName = getString(FRAGMENT_CLASS_NAME)
            getSerializable(FACTORY)?.let {
                // Values of another type are ignored, leaving the factory null so the
                // default-constructor path runs.
                if (it is FragmentCreateFactory) {
                    fragmentCreateFactory = it
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val contentView = inflater.inflate(R.layout.fragment_only_title_blank, container, false)
        //toolbar左边返回标题
        val toolBar = contentView.findViewById<MyToolBar>(R.id.toolbar)
        toolBar?.run {
            setLeftBackIcon()
            tvLeftIcon?.setOnClickListener { pop() }
            setCenterIcon(title)
        }
        //加载fragment布局内容
        fragmentClassName?.run {
            // Any failure, such as an unknown class name or a missing constructor, becomes null
            // through getOrNull, so no child is added and the container stays empty.
            runCatching<Fragment> {
                // If the factory returns null, the elvis below falls back to the no-argument
                // constructor.
                val created = if (fragmentCreateFactory != null) {
                    val clazz = Class.forName(this).asSubclass(Fragment::class.java)
                    fragmentCreateFactory?.create(clazz)
                } else null
                //默认使用无参构造
                created ?: (Class.forName(this).newInstance()
                        ?: throw NullPointerException("null cannot be cast to non-null type androidx.fragment.app.Fragment")) as Fragment
            }.getOrNull()
        }?.also {
            //加载fragment
            childFragmentManager.let {
                supportFragmentManager ->
                supportFragmentManager.apply {
                    beginTransaction().apply {
                        // replace removes any fragment already in the container before adding the
                        // new one.
                        replace(R.id.fragmentLayout, it)
                        commit()
                    }
                }
            }
        }

        return contentView
    }
}
