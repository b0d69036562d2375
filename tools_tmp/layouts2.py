from gen import *
O=dict(orientation='vertical')
write('activity_client_pay_record_list', V(h='match_parent', **O, ch=[E('HeadLayout','headLayout',h='48dp'),
  E('SmartRefreshLayout','refreshLayout',h='0dp',layout_weight='1',ch=[E('RecyclerView','recyclerView',h='match_parent')])]))
write('item_pay_record', V(**O, padding='8dp', ch=[V(ch=[T('tv_name',w='0dp',layout_weight='1'), T('tv_pay_status')]),
  V(ch=[T('tv_vip_username'), T('tv_vip_type'), T('tv_ll_num')]), V(ch=[T('tv_order',w='0dp',layout_weight='1'), T('tv_pay_time')])]))
