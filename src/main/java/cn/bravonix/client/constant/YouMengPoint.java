/*
 * Holds string constants named as events, grouped by area (logistics, moving, notes, costs,
 * exclusive, settings, activities, position), with a Chinese label above most of them. Interface
 * fields are implicitly public static final, and these are compile-time constants. Their values
 * are inlined into the classes that use them, so changing a value only takes effect in a caller
 * once that caller is rebuilt. Callers refer to them as YouMengPoint.name without implementing the
 * interface.
 */
package cn.bravonix.client.constant;

/**
 * Has no methods, only constants. The string value, not the field name, is what any receiver of
 * these ids sees, so renaming a field is harmless but editing a value is not.
 */
public interface YouMengPoint {

    //***************物流***************
    //收货地址
    String cargoHomeAcceptAddressEvent = "cargoHome_acceptAddress";
    //搜索位置
    String acceptAddressMapEvent = "acceptAddress_map";
    //搜索位置-常用地址
    String acceptAddressOftenEvent = "acceptAddress_often";
    //收货联系人
    String cargoHomeShippingContactEvent = "cargoHome_TheShippingContact";
    //添加途径点
    String cargoHomeAddWayEvent = "cargoHome_addWay";
    //添加途径点-联系人
    String cargoHomeAddWayContactEvent = "cargoHome_TheaddWayContact";
    //送货时间
    String cargoHomeDeliveryTimeEvent = "cargoHome_deliveryTime";
    //附加-搬运
    String extraCarryEvent = "extra_carry";
    //附加-回单
    String extraReceiptEvent = "extra_receipt";
    //附加-代收货款
    String extraLoanEvent = "extra_loan";
    //下单
    String cargoHomeCostEvent = "cargoHome_cost";

    /**
     * Unlabelled coupon-change event placed after the logistics order event. Its counterpart in
     * the moving section is costChangeCoupon12Event.
     */
    String costChangeCoupon1Event = "cost_changeCoupon1";

    //***************搬家***************
    //选择车型
    String moveHomeModelsEvent = "moveHome_models";
    //送货时间
    String moveHomeDeliveryTimeEvent = "moveHome_deliveryTime";
    //搬出地址
    String moveHomeOutAddressEvent = "moveHome_outAddress";
    //搬出地址详情
    String outAddressAreaDetail1Event = "outAddress_areaDetail1";
    //电梯1
    String moveHomeElevator1Event = "moveHome_elevator1";
    //搬入地址
    String moveHomeInAddressEvent = "moveHome_inAddress";
    //搬入地址详情
    String inAddressAreaDetail2Event = "inAddress_areaDetail2";
    //电梯2
    String moveHomeElevator2Event = "moveHome_elevator2";
    //下单
    String moveHomeCostEvent = "moveHome_cost";

    /**
     * Counterpart of costChangeCoupon1Event for the moving section. The values differ only by the
     * trailing 2, so the two stay distinct ids.
     */
    String costChangeCoupon12Event = "cost_changeCoupon12";

    //智能调度
    String distributionSystemEvent = "distribution_systemDistribution";
    //添加常用点
    String addOften1Event = "often1_addOften1";
    //添加常用地点
    String addOften2Event = "often2_addOften2";

    //***************备注***************
    //备注-搬运
    String note1CartEvent = "note1_cart";
    //首页-我的
    String homePageMyspaceEvent = "homePage_myspace";
    //备注-跟车服务
    String note1WithCarEvent = "note1_withcar";
    //备注-安装服务
    String note1InstallEvent = "note1_install";
    //备注-水果
    String note1FruitEvent = "note1_fruit";
    //备注-冷冻物品
    String note1FrozenEvent = "note1_frozen";
    //备注-楼宇
    String note1BuildingEvent = "note1_building";
    //备注-搬床
    String note2BedEvent = "note2_bed";
    //备注-搬床垫
    String note2MattressEvent = "note2_mattress";
    //备注-搬沙发
    String note2SofaEvent = "note2_sofa";
    //备注-搬桌子
    String note2DeskEvent = "note2_desk";
    //备注-搬柜子
    String note2ChestEvent = "note2_chest";
    //备注-搬洗衣机
    String note2WasherEvent = "note2_washer";


    //***************费用***************
    //搬家-费用详情
    String moveHomeCostDetailEvent = "moveHome_cost_detail";
    //首页-配送时间
    String homePageDeliveryTimeEvent = "homePage_deliveryTime";

    //***************专享***************
    //专享-我的账单
    String mySpaceBillEvent = "myspace_bill";
    //专享-优惠券
    String mySpaceCouponEvent = "myspace_coupon";
    //专享-消息公告
    String mySpaceMessageEvent = "myspace_message";
    //专享-我的钱包
    String mySpaceAccountEvent = "myspace_account";
    //专享-订单
    String mySpaceIndentEvent = "myspace_indent";
    //专享-分享
    String mySpaceShareEvent = "myspace_share";
    //专享-收藏
    String mySpaceCollectionEvent = "myspace_collection";
    //专享-意见反馈
    String mySpaceFeedbackEvent = "myspace_feedback";
    //专享-设置
    String mySpaceInstallEvent = "myspace_install";
    //专享-在线客服
    String mySpaceCustomerServiceEvent = "myspace_customerService";
    //账户-兑换
    String accountExchangeEvent = "account_exchange";
    //专享-余额明细
    String mySpaceMoneyDetailEvent = "myspace_moneyDetail";

    //***************设置***************
    //设置-当前城市
    String installCurrentCityEvent = "install_currentCity";
    //设置-车型
    String installModelEvent = "install_model";
    //设置-用户协议
    String installUserAgreementEvent = "install_userAgreement";
    //设置-常见问题
    String installProblemEvent = "install_problem";

    //***************活动***************
    String cargoHomeActivitiesEvent = "cargoHome_activities";
    /**
     * Numbered variants of cargoHomeActivitiesEvent. The suffix is part of each value, so each
     * numbered event is an id separate from the unnumbered one and from each other.
     */
    String cargoHomeActivities1Event = "cargoHome_activities1";
    String cargoHomeActivities2Event = "cargoHome_activities2";
    String cargoHomeActivities3Event = "cargoHome_activities3";


    //***************position***************
    //寄货地址
    String cargoHomeSendAddressEvent = "cargoHome_sendAddress";
    //搜索寄货地址
    String sendAddressMapEvent = "sendAddress_map";
    //寄货地址-收藏
    String sendAddressCollectionEvent = "sendAddress_collection";
    //寄货联系人
    String cargoHomeDeliveryContactEvent = "cargoHome_TheDeliveryContact";
}
