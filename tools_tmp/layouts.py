from gen import *
O=dict(orientation='vertical')
H=lambda id='headLayout': E('HeadLayout', id, h='48dp')
def refresh(child, id='refreshLayout'): return E('SmartRefreshLayout', id, h='0dp', layout_weight='1', ch=[child])
def rv(id='recycler', h='match_parent', **a): return E('RecyclerView', id, h=h, **a)
def dayrow(evid='recevier_data'): return V(gravity='center', ch=[T('tv_front_day','前一天'), E('Evap',evid,w='wrap_content',padding='8dp'), T('tv_last_day','后一天')])

write('fragment_account_detail', V(h='match_parent', **O, ch=[
  E('RelativeLayout', h='48dp', ch=[E('ImageView','iv_back',w='48dp',h='48dp',padding='14dp',src='@drawable/head_back'), T('tv_title',layout_centerInParent='true')]),
  V(gravity='center', ch=[T('tv_front_day','前一天'), E('RelativeLayout','rl_date',w='wrap_content',ch=[E('Evap','tv_recevier_data',w='wrap_content',padding='8dp')]), T('tv_last_day','后一天')]),
  V('ll_top' and 'match_parent', **O) if False else E('LinearLayout','ll_top',**O, ch=[T(None,'当日暂无收款'), T('tv_date_detail2')]),
  E('LinearLayout','ll_collect',visibility='gone',**O, ch=[T(None,'收款总额(元)'), E('Evap','tv_collect_money',w='wrap_content',padding='8dp',textSize='24sp'), T('tv_date_detail'),
     V(ch=[T(None,'收款'), T('tv_plan_money'), T(None,'积分'), T('tv_pay_score')])]),
  V(ch=[T(None,'现金：实收'), T('tv_real_money'), T(None,'手续费'), T('tv_fee_money'), T(None,'到账'), T('tv_acconut_money')]),
  V(ch=[T(None,'积分：实收'), T('tv_real_score'), T(None,'手续费'), T('tv_fee_score'), T(None,'到账'), T('tv_acconut_score_money')]),
  E('BorderTextView','bt_draw_money','去提现',w='wrap_content',padding='10dp',layout_gravity='center')]))

write('activity_calendarview', V(h='match_parent', **O, ch=[H(), E('MNCal','mnCalendarVertical',h='match_parent')]))

write('activity_cashier_order', V(h='match_parent', **O, ch=[H(), dayrow(), refresh(rv())]))
write('item_cashier_order', V(ch=[T('tv_name',w='0dp',layout_weight='1'), T('tv_num'), T('tv_money')]))

def frow(label,id,rid): return row(label,id,rid)
rows=[('订单名称','tv_order_name','rl_order_name'),('下单时间','tv_order_time','rl_order_time'),('业务类型','tv_order_type','rl_order_type'),('就餐方式','tv_food_type','rl_food_type'),
 ('订单状态','tv_order_status','rl_order_status'),('桌台','tv_order_table','rl_order_table'),('就餐人数','tv_eater_num','rl_eater_num'),('收银员','tv_employee','rl_employee'),('备注','tv_order_remark','rl_order_remark'),
 ('订单金额','tv_order_money','rl_order_money'),('应收金额','tv_order_shouldmoney','rl_order_shouldmoney'),('实收金额','tv_realmoney','rl_real_money'),('支付方式','tv_pay_type','rl_pay_type'),
 ('联盟积分','tv_alliance_grade','rl_alliance_grade'),('本店积分','tv_shop_score','rl_shop_score'),('优惠','tv_discount','rl_discount'),('抹零','tv_clear_zero','rl_clear_zero'),('找零','tv_change_money','rl_change_money'),('扫码备注','tv_sao_remark','rl_sao_remark')]
write('activity_food_order_detail', V(h='match_parent', **O, ch=[H('head_layout'), E('NestedScrollView',h='0dp',layout_weight='1',ch=[V(**O,ch=[
  E('LinearLayout','ll_top',**O,ch=[T('tv_order_id')])]+[frow(*r) for r in rows]+[
  rv('rv_grade',h='wrap_content'), E('LinearLayout','ll_food',**O,ch=[T(None,'菜品'), rv('rv_food_list',h='wrap_content')]),
  E('LinearLayout','ll_log',**O,ch=[T(None,'日志'), rv('rv_log',h='wrap_content')])])]),
  E('BorderTextView','tv_cancel','退款',padding='12dp',gravity='center')]))
write('item_food_type', V(ch=[T('tv_food_name',w='0dp',layout_weight='1'), T('tv_food_num'), T('tv_food_price')]))
write('item_grade_alliance', V(ch=[T('tv_shop_name',w='0dp',layout_weight='1'), T('tv_shop_grade_content')]))
write('item_food_log', V(ch=[T('tv_food_cooker'), T('tv_food_name',w='0dp',layout_weight='1'), T('tv_food_time')]))

fr=[('状态','tv_status','ll_status'),('收款门店','tv_pay_shop','ll_pay_shop'),('实付','pay_wechat','ll_pay_wechat'),('积分','pay_score','ll_pay_score'),('时间','pay_date','ll_pay_date'),
 ('订单号','tv_order_num','ll_order_num'),('收银员','tv_employee','ll_employee'),('付款人','vip_info','ll_vip_info')]
write('activity_fund_detail', V(h='match_parent', **O, ch=[H('head_layout'), T('tv_money',layout_gravity='center',textSize='24sp'), T('tv_pay_type',layout_gravity='center')]+
  [E('LinearLayout',r[2],ch=[T(None,r[0],w='0dp',layout_weight='1'),T(r[1])]) for r in fr]))

write('activity_order_detail', V(h='match_parent', **O, ch=[H('head_view'), E('HeadImageView','headview',w='48dp',h='48dp',layout_gravity='center'),
  T('tv_name',layout_gravity='center'), T('tv_money',layout_gravity='center')]+[T(i) for i in ['tv_pay_method','tv_pay_status','tv_pay_order','tv_pay_time','tv_pay_ward','tv_contact','tv_pay_beizhu','tv_tousu','tv_record']]))

write('activity_order_home_detail', V(h='match_parent', **O, ch=[
  E('RelativeLayout', h='48dp', ch=[E('ImageView','iv_back',w='48dp',h='48dp',padding='14dp',src='@drawable/head_back'), T('tv_title',layout_centerInParent='true')]),
  E('SlidingTabLayout','tablayout',h='44dp'), T('tv_date_select',layout_gravity='center'), E('ViewPager','viewpager',h='0dp',layout_weight='1')]))

write('activity_order_list', V(h='match_parent', **O, ch=[H('head_view'),
  E('LinearLayout','rl_data',**O,ch=[T('tv_money',textSize='24sp'), T('tv_rece'), T('tv_order'), E('SwitchButton','user_profile_toggle',w='wrap_content')]),
  refresh(rv())]))
write('choise_date_dialog', V(**O, padding='16dp', ch=[E('LinearLayout','ll_start',ch=[T(None,'开始日期'),T('tv_start')]), E('LinearLayout','ll_end',ch=[T(None,'结束日期'),T('tv_end')])]))

write('activity_order_search', V(h='match_parent', **O, ch=[H(), V(ch=[T('tv_date','选择日期',w='0dp',layout_weight='1'), T('tv_employee','选择员工',w='0dp',layout_weight='1')]),
  V(ch=[T('recharge_num'), T('recharge_money')]), refresh(rv())]))
write('fragment_order_search', V(h='wrap_content', **O, minWidth='280dp', ch=[T(None,'选择员工'), rv(h='300dp')]))
write('item_receiver_order', V(**O, padding='8dp', ch=[V(ch=[T('tv_pay_order',w='0dp',layout_weight='1'), T('tv_price_pay_order')]),
  V(ch=[T('tv_home_date',w='0dp',layout_weight='1'), T('tv_type_pay_order'), T('tv_detail','详情')])]))
write('item_home_order', V(**O, ch=[V(ch=[T('tv_pay_order',w='0dp',layout_weight='1'), T('tv_price_pay_order')]), V(ch=[T('tv_home_date'), T('tv_type_pay_order'), T('tv_shop_name'), T('tv_name_order')])]))

write('activity_recevier_order', E('Coordinator', w='match_parent', h='match_parent', ch=[
  E('AppBarLayout','appBar',ch=[E('Collapsing','collapsing_toolbar',app__layout_scrollFlags='scroll|exitUntilCollapsed',ch=[
     V(**O, paddingTop='56dp', ch=[T('recevier_data'), V(ch=[T(None,'收款总额'), T('tv_money'), T('tv_money_num')]),
       E('UMExpandLayout','ume_layout',ch=[V(**O,ch=[T('tv_zfb'),T('tv_wechat'),T('tv_cash'),T('tv_grade'),T('tv_bank')])]),
       E('ImageView','img',w='24dp',h='24dp',src='@mipmap/img_bottom',layout_gravity='center')]),
     E('Toolbar','toolbar_view',h='56dp',app__layout_collapseMode='pin',ch=[V(ch=[E('HeadImageView','toolbar_avatar',w='32dp',h='32dp'), T('title'),
        E('ImageView','iv_code',w='32dp',h='32dp',src='@mipmap/order_top'), T('tv_search','筛选')])])])]),
  E('SmartRefreshLayout','refreshLayout',h='match_parent',app__layout_behavior='@string/appbar_scrolling_view_behavior',ch=[rv('recycler_view')])]))

write('activity_date_selector', V(h='match_parent', **O, ch=[V(ch=[T('tv_cancel','取消'), T(None,'筛选',w='0dp',layout_weight='1',gravity='center'), T('tv_complete','完成')]),
  E('NestedScrollView',h='0dp',layout_weight='1',ch=[V(**O,ch=[T('tv_date','按日期选择'),
   E('LinearLayout','ll_date',ch=[T('tv_open_time',w='0dp',layout_weight='1'), T(None,'至'), T('tv_end_time',w='0dp',layout_weight='1')]),
   E('LinearLayout','ll_date_hour',visibility='gone',ch=[T('tv_date_hour')]),
   T(None,'支付方式'), rv('rv_pay_type',h='wrap_content'), T(None,'收银员'), rv('rv_shoper',h='wrap_content')])])]))
write('item_datetype_layout', V(padding='4dp', ch=[E('BorderTextView','tv_type',gravity='center',padding='8dp')]))

write('fragment_date_picker', V(h='wrap_content', **O, ch=[H(), E('BorderTextView','tv_date_type','按照日期筛选',w='wrap_content',padding='8dp'),
  E('LinearLayout','ll_date',ch=[V(w='0dp',layout_weight='1',**O,ch=[T('tv_date_start'), E('View','view1',h='2dp')]), V(w='0dp',layout_weight='1',**O,ch=[T('tv_date_end'), E('View','view2',h='2dp')])]),
  E('RelativeLayout','rl_date_year',visibility='gone',ch=[T('tv_date_year')]), E('CustomDataView','customDataView')]))
write('layout_center_edit', V(w='280dp', **O, background='@color/white', padding='16dp', layout_gravity='center', ch=[T(None,'请输入密码'),
  E('EditText','et_pass',inputType='textPassword'), V(ch=[E('Button','btn_cancel','取消',w='0dp',layout_weight='1'), E('Button','btn_Compelete','确定',w='0dp',layout_weight='1')])]))
write('popup_select_from_top2', V(**O, background='@color/white', ch=[rv('rcv_content',h='wrap_content')]))
write('item_popup_list', V(ch=[T('item_tx',w='match_parent',padding='12dp')]))

write('activity_pay', V(h='match_parent', **O, background='@color/app_main_bg', ch=[H(), T('tv_shop_name',layout_gravity='center'), E('ImageView','iv_main',w='250dp',h='250dp',layout_gravity='center'),
  T('tv_name',layout_gravity='center'), V(ch=[T('tv_save','保存图片',w='0dp',layout_weight='1',gravity='center'), T('tv_record','记录',w='0dp',layout_weight='1',gravity='center')])]))
keys=[['1','2','3'],['4','5','6'],['7','8','9'],['.','0',None]]
krows=[]
for r in keys:
    cells=[]
    for k in r:
        if k is None: cells.append(E('LinearLayout','llClear',w='0dp',h='56dp',layout_weight='1',gravity='center',onClick='onNumClick',ch=[T(None,'删除')]))
        else: cells.append(T(None,k,w='0dp',h='56dp',layout_weight='1',gravity='center',textSize='22sp',onClick='onNumClick'))
    krows.append(V(ch=cells))
write('activity_gather_monry', V(h='match_parent', **O, ch=[V(ch=[T(None,'关闭',onClick='onClose'), T(None,'收银',w='0dp',layout_weight='1',gravity='center')]),
  T(None,'收款金额(元)'), T('txtMoney',w='match_parent',textSize='32sp',gravity='right'), E('View',h='0dp',layout_weight='1')]+krows+
  [V(ch=[T('tvClear','清空',w='0dp',h='56dp',layout_weight='1',gravity='center',onClick='onNumClick'), T('tvGetMoney','收款',w='0dp',h='56dp',layout_weight='2',gravity='center',onClick='onGetMoney')])]))
write('activity_switch_shop', V(h='match_parent', **O, ch=[H('headlayout'), rv('mRecycler')]))
write('item_shop', V(padding='8dp', ch=[T('tv_shop_name',w='0dp',layout_weight='1'), E('CheckBox','cb_shop',w='wrap_content',clickable='false',focusable='false')]))
write('activity_money_status', V(h='match_parent', **O, ch=[H('headlayout'), T('tv_money_type',layout_gravity='center'), T('tv_money',layout_gravity='center',textSize='28sp'), T('tv_complete','完成',layout_gravity='center')]))

chart_cards=[T(None,'交易金额'),T('tv_real_money'),T(None,'手续费'),T('tv_fee_money'),T(None,'结算金额'),T('tv_acconut_money'),T(None,'转账金额'),T('tv_regulation_money'),T(None,'账户安全费'),T('tv_account_money')]
write('fragment_day_chart', E('NestedScrollView',h='match_parent',ch=[V(**O,ch=[E('LineChart','mLineChar',h='250dp'),
  V(ch=[T(None,'日账结算'), T('tv_close_money'), E('ImageView','iv_close_toast',w='24dp',h='24dp',src='@mipmap/sqf_date_selector')])]+chart_cards+
  [V(ch=[T('tv_alliance_exchange','联盟兑换明细',w='0dp',layout_weight='1'), T('tv_alliance_income','联盟收入明细',w='0dp',layout_weight='1')])])]))
write('fragment_month_chart', E('NestedScrollView',h='match_parent',ch=[V(**O,ch=[E('LineChart','mLineChar',h='250dp'),
  V(ch=[T(None,'月账结算'), T('tv_close_money')])]+chart_cards+
  [V(ch=[E('LinearLayout','ll_account_detail',w='0dp',layout_weight='1',ch=[T(None,'联盟兑换明细')]), E('LinearLayout','ll_income_detail',w='0dp',layout_weight='1',ch=[T(None,'联盟收入明细')])])])]))
write('layout_marker', E('RelativeLayout',w='wrap_content',background='@color/white',ch=[T('tvContent')]))

def tile(id,label): return E('LinearLayout',id,w='0dp',h='64dp',layout_weight='1',gravity='center',**O,ch=[T(None,label)])
write('lf_home_page', E('NestedScrollView',h='match_parent',ch=[V(**O,ch=[T('tv_shopname'),
  V(ch=[tile('lin_shop','切换门店'),tile('lin_cashiering','收银'),tile('lin_collection','收款'),tile('lin_writeoff','核销')]),
  V(ch=[tile('lin_finance','财务'),tile('lin_vip','会员'),tile('lin_near','附近门店'),tile('lin_union','联盟'),tile('lin_query','查询')]),
  V(ch=[T(None,'昨日营业',w='0dp',layout_weight='1'), T('tv_more_order','日报'), T('tv_more_order_month','月报')]),
  T('tv_date_order'), T('tv_money_order',textSize='24sp'), T('tv_num_order'),
  V(ch=[T(None,'最新交易',w='0dp',layout_weight='1'), T('tv_more_order_trade','更多')]),
  E('LinearLayout','ll_trade',**O,visibility='gone',ch=[T('tv_date_trade'),T('tv_money_trade'),T('tv_type_pay'),T('tv_num_order_trade')])])]))

write('fragment_order_list', E('Coordinator', w='match_parent', h='match_parent', ch=[
  E('AppBarLayout','appBar',ch=[E('Collapsing','collapsing_toolbar',app__layout_scrollFlags='scroll|exitUntilCollapsed',ch=[
     V(**O, paddingTop='56dp', ch=[V(ch=[T('tv_front_day','前一天'), E('Evap','recevier_data',w='wrap_content',padding='8dp'), T('tv_last_day','后一天'), T('tv_daily','日报')]),
       V(ch=[T(None,'收款总额'), T('tv_money'), T('tv_money_num')]), rv('recycler',h='wrap_content')]),
     E('Toolbar','toolbar_view',h='56dp',app__layout_collapseMode='pin',ch=[V(ch=[E('HeadImageView','iv_shop_logo',w='32dp',h='32dp'), T('tv_shop_name'),
        E('ImageView','iv_code',w='32dp',h='32dp',src='@mipmap/order_top'), T('search','筛选')])])])]),
  E('SmartRefreshLayout','refreshLayout',h='match_parent',app__layout_behavior='@string/appbar_scrolling_view_behavior',ch=[rv('recycler_view')])]))
write('layout_paytype', V(**O, gravity='center', padding='4dp', ch=[T('tv_num'), T('tv_name')]))
