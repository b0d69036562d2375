# layout generator (not part of the build)
import os
NS='xmlns:android="http://schemas.android.com/apk/res/android"'
SHORT={'HeadLayout':'com.lorneria.businesscircle.view.HeadLayout','BorderTextView':'com.lorneria.businesscircle.view.BorderTextView',
'SmartRefreshLayout':'com.scwang.smartrefresh.layout.SmartRefreshLayout','RecyclerView':'android.support.v7.widget.RecyclerView',
'Evap':'com.hanks.htextview.evaporate.EvaporateTextView','HeadImageView':'com.netease.nim.uikit.common.ui.imageview.HeadImageView',
'Toolbar':'android.support.v7.widget.Toolbar','AppBarLayout':'android.support.design.widget.AppBarLayout',
'Collapsing':'android.support.design.widget.CollapsingToolbarLayout','Coordinator':'android.support.design.widget.CoordinatorLayout',
'UMExpandLayout':'com.lorneria.businesscircle.widget.UMExpandLayout','SwitchButton':'com.lorneria.businesscircle.view.SwitchButton',
'LineChart':'com.github.mikephil.charting.charts.LineChart','SlidingTabLayout':'com.flyco.tablayout.SlidingTabLayout',
'ViewPager':'android.support.v4.view.ViewPager','MNCal':'com.maning.calendarlibrary.MNCalendarVertical',
'CustomDataView':'com.lorneria.businesscircle.view.datepicker.CustomDataView','NestedScrollView':'android.support.v4.widget.NestedScrollView'}
def E(tag, id=None, text=None, w='match_parent', h='wrap_content', ch=(), **a):
    return (SHORT.get(tag,tag), id, text, w, h, list(ch), a)
def T(id=None, text=None, w='wrap_content', **a):
    a.setdefault('padding','8dp'); return E('TextView', id, text, w, **a)
def row(label, id, rid=None, tag='RelativeLayout'):
    return E(tag, rid, h='44dp', paddingLeft='12dp', paddingRight='12dp', ch=[T(None,label,layout_centerVertical='true'), T(id, None, layout_alignParentRight='true', layout_centerVertical='true')])
def V(w='match_parent', h='wrap_content', **a): return E('LinearLayout', w=w, h=h, **a)
def render(n, ind, root=False):
    tag,id,text,w,h,ch,a=n
    s=ind+'<'+tag
    at=[]
    if root: at.append(NS)
    if id: at.append('android:id="@+id/%s"'%id)
    at.append('android:layout_width="%s"'%w); at.append('android:layout_height="%s"'%h)
    if text is not None: at.append('android:text="%s"'%text)
    for k,v in a.items():
        k=k.replace('__',':')
        at.append(('%s="%s"' if ':' in k else 'android:%s="%s"')%(k,v))
    s+=' '+('\n'+ind+'    ').join(at)
    if not ch: return s+' />\n'
    s+='>\n'+''.join(render(c,ind+'    ') for c in ch)+ind+'</%s>\n'%tag
    return s
def write(name, root):
    p='/work/wt5/src/main/res/layout/%s.xml'%name
    if os.path.exists(p): print('EXISTS',name); return
    open(p,'w').write('<?xml version="1.0" encoding="utf-8"?>\n'+render(root,'',True))
