/*
 * Declares the Retrofit service contract for the app's backend. A table of relative URL paths
 * comes first as String constants, grouped by service prefix: mall, live, video, distribution,
 * digital_community, article, agency, meeting and message. Annotated methods follow, and each
 * turns its arguments into one HTTP request and returns an RxJava Observable of the parsed
 * response model. An implementation comes from a Retrofit instance, which resolves each path
 * against its base URL, and the request is issued when the Observable is subscribed. The interface
 * holds no state. Several methods share a path and differ only by HTTP verb or by the set of
 * parameters they send.
 */
package com.zd.kuntaibao.apiservices;

import com.zd.kuntaibao.base.BaseModel;
import com.zd.kuntaibao.base.PayModel;
import com.zd.kuntaibao.dialog.select_address.bean.addressModel;
import com.zd.kuntaibao.ui.address.model.AddressModel;
import com.zd.kuntaibao.ui.answer.model.ArchivesListModel;
import com.zd.kuntaibao.ui.answer.model.PromotionModel;
import com.zd.kuntaibao.ui.answer.model.UniqueModel;
import com.zd.kuntaibao.ui.authentication.model.AnchorAuthModel;
import com.zd.kuntaibao.ui.authentication.model.ShiRenRenZhengGetModel;
import com.zd.kuntaibao.ui.authentication.model.ShiRenRenZhengModel;
import com.zd.kuntaibao.ui.chat.model.MessageSyncModel;
import com.zd.kuntaibao.ui.comment.CommentModel;
import com.zd.kuntaibao.ui.comment.TwoLevelCommentModel;
import com.zd.kuntaibao.ui.fans.model.FansModel;
import com.zd.kuntaibao.ui.home.model.ArticleModel;
import com.zd.kuntaibao.ui.home.model.ArticlesModel;
import com.zd.kuntaibao.ui.home.model.BannerModel;
import com.zd.kuntaibao.ui.home.model.CategoriesModel;
import com.zd.kuntaibao.ui.home.model.ShopModel;
import com.zd.kuntaibao.ui.live.model.AuthTokenModel;
import com.zd.kuntaibao.ui.live.model.DogRunModel;
import com.zd.kuntaibao.ui.live.model.LiWuModel;
import com.zd.kuntaibao.ui.live.model.ListMode;
import com.zd.kuntaibao.ui.live.model.LiveListModel;
import com.zd.kuntaibao.ui.live.model.LiveStatModel;
import com.zd.kuntaibao.ui.live.model.LiveUserModel;
import com.zd.kuntaibao.ui.live.model.MyRoomModel;
import com.zd.kuntaibao.ui.live.model.OnlineRoomModel;
import com.zd.kuntaibao.ui.live.model.OpenLiveRequestModel;
import com.zd.kuntaibao.ui.live.model.RechargeModel;
import com.zd.kuntaibao.ui.live.model.SearchHintModel;
import com.zd.kuntaibao.ui.live.model.SearchLiveModel;
import com.zd.kuntaibao.ui.live.model.isBlackModel;
import com.zd.kuntaibao.ui.login.model.LoginModel;
import com.zd.kuntaibao.ui.logistics.model.LogisticsModel;
import com.zd.kuntaibao.ui.meeting.model.MeetingModel;
import com.zd.kuntaibao.ui.meeting.model.ParticipantModel;
import com.zd.kuntaibao.ui.meeting.model.SignModel;
import com.zd.kuntaibao.ui.merchant.model.MerchantModel;
import com.zd.kuntaibao.ui.merchant.model.MerchantShopDelModel;
import com.zd.kuntaibao.ui.merchant.model.MerchantShopModel;
import com.zd.kuntaibao.ui.message.model.MessageInfoModel;
import com.zd.kuntaibao.ui.message.model.MessageModel;
import com.zd.kuntaibao.ui.message.model.SystemMessageModel;
import com.zd.kuntaibao.ui.my.model.InvitesModel;
import com.zd.kuntaibao.ui.my.model.IsVipModel;
import com.zd.kuntaibao.ui.my.model.MyLikeVideoModel;
import com.zd.kuntaibao.ui.my.model.MyVideoModel;
import com.zd.kuntaibao.ui.my.model.UserInfoModel;
import com.zd.kuntaibao.ui.order.model.AfterSaleModel;
import com.zd.kuntaibao.ui.order.model.CreateModel;
import com.zd.kuntaibao.ui.order.model.FreightModel;
import com.zd.kuntaibao.ui.order.model.OrderModel;
import com.zd.kuntaibao.ui.order.model.OrderModel2;
import com.zd.kuntaibao.ui.photo.model.ActivityModel;
import com.zd.kuntaibao.ui.photo.model.MeiLiPicModel;
import com.zd.kuntaibao.ui.photo.model.PhotoModel;
import com.zd.kuntaibao.ui.photo.model.PicPriceModel;
import com.zd.kuntaibao.ui.product.model.ProductDelModel;
import com.zd.kuntaibao.ui.product.model.ProductModel2;
import com.zd.kuntaibao.ui.recommend.model.InviteModel;
import com.zd.kuntaibao.ui.recommend.model.RecommendModel;
import com.zd.kuntaibao.ui.shop.model.CateModel;
import com.zd.kuntaibao.ui.shop.model.ProductModel;
import com.zd.kuntaibao.ui.video.model.ConfigModel;
import com.zd.kuntaibao.ui.video.model.RoomModel;
import com.zd.kuntaibao.ui.video.model.SaveVideoModel;
import com.zd.kuntaibao.ui.video.model.SchoolModel;
import com.zd.kuntaibao.ui.video.model.VideoCategoriesModel;
import com.zd.kuntaibao.ui.video.model.VideoModel;
import com.zd.kuntaibao.ui.vip.model.VipModel;
import com.zd.kuntaibao.ui.wallet.model.AgencyModel;
import com.zd.kuntaibao.ui.wallet.model.CommunityList;
import com.zd.kuntaibao.ui.wallet.model.DiamondRecord;
import com.zd.kuntaibao.ui.wallet.model.GetOpenidModel;
import com.zd.kuntaibao.ui.wallet.model.IngotsCountModel;
import com.zd.kuntaibao.ui.wallet.model.IngotsListModel;
import com.zd.kuntaibao.ui.wallet.model.IngotsListModel2;
import com.zd.kuntaibao.ui.wallet.model.IngotsModel;
import com.zd.kuntaibao.ui.wallet.model.IntegralListModel;
import com.zd.kuntaibao.ui.wallet.model.IntegralModel;
import com.zd.kuntaibao.ui.wallet.model.MyShopModel;
import com.zd.kuntaibao.ui.wallet.model.ProfitModel;
import com.zd.kuntaibao.ui.wallet.model.ServiceChargeModel;
import com.zd.kuntaibao.ui.wallet.model.WalletModel;
import com.zd.kuntaibao.ui.wallet.model.WalletRecordModel;
import com.zd.kuntaibao.ui.wallet.model.WithdrawTimeModel;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ApiServices {
    /**
     * Used by login, which form-posts phone and password and parses the reply into LoginModel
     * rather than the plain BaseModel most write calls return.
     */
    String LOGIN = "/mall/login";
    String REGISTER = "/mall/register";
    /**
     * sendverificationcode form-posts only the phone; register and the four-argument updatepwd
     * each take a separate code field alongside the phone.
     */
    String SENDVERIFICATIONCODE = "/mall/sendVerificationCode";

    String CODE_LOGIN = "/live/user/phoneLogin";

    /**
     * The two-argument updatepwd sends a PUT here with confirm_password and new_password. Java
     * picks that overload by argument count, so adding a same-typed overload would make calls
     * ambiguous.
     */
    String UPDATEPWD = "/mall/updatePwd";
    /**
     * The four-argument updatepwd overload PUTs to this path. On top of the two password fields it
     * sends phone and code, so it needs no existing password.
     */
    String FORGETPWD = "/mall/forgetPwd";

    String INTEGRAL = "/mall/integral";
    String INTEGRAL_RECORD = "/mall/integral/record";

    String TRANSFER = "/mall/integral/transfer";

    /**
     * withdraw form-posts openid, sms_code and an int amount. Because amount is a primitive it is
     * always sent, including as "0".
     */
    String WITHDRAW = "/mall/withdraw/wx";
    String WITHDRAW_TIME = "/mall/withdraw/withdrawTime";

    /**
     * GET_ROOM and SEND_ROOM_INFO hold the same path. getmyroom() sends a GET to it, getmyroom(id)
     * appends "/{id}", and sendroominfo POSTs a caller-built multipart body, so only the verb and
     * suffix separate the three requests.
     */
    String GET_ROOM = "/live/room";
    String SEND_ROOM_INFO = "/live/room";
    /**
     * describeverifytoken form-posts meta_info and describeverifyresult form-posts certify_id;
     * both parse into ShiRenRenZhengGetModel.
     */
    String DESCRIBEVERIFYTOKEN = "/live/financialRealNameAuth/initFaceVerify";
    String DESCRIBEVERIFYRESULT = "/live/financialRealNameAuth/describeVerifyResult";
    /**
     * realnameauth sends a GET with its int argument under the query key account_id; the Java
     * parameter name plays no part in the request.
     */
    String REALNAMEAUTH = "/live/financialRealNameAuth";
    String UPLOAD_REALNAMEAUTH = "/live/realNameAuth/upload";
    /**
     * GET_ANCHORAUTH and UP_ANCHORAUTH share one path: get_anchorauth reads it with GET, and
     * up_anchorauth POSTs a multipart body that the caller assembles, including its boundary and
     * content type.
     */
    String GET_ANCHORAUTH = "/live/anchorAuth";
    String UP_ANCHORAUTH = "/live/anchorAuth";
    /**
     * isblack sends its int argument under the query key room_id, whatever the Java parameter is
     * called.
     */
    String ISBLACK = "/live/isBlack";
    /**
     * Both openlive overloads form-post lng and lat as strings. The three-argument one adds
     * join_pass_word, and a null password is dropped from the form, so that request then matches
     * the two-argument one.
     */
    String OPEN_LIVE = "/live/start";
    /**
     * get_livestat and get_livestat_new take the same live_id query and parse into the same
     * LiveStatModel, differing only by the trailing /new segment.
     */
    String GET_LIVESTAT = "/live/liveStat";
    String GET_LIVESTAT_NEW = "/live/liveStat/new";
    String SEND_MESSAGE = "/live/launch/message";
    /**
     * live_block posts both account_id and live_id, while live_unblock, live_forbiddenspeech and
     * live_unforbiddenspeech post account_id alone.
     */
    String LIVE_BLOCK = "/live/block";
    String LIVE_UNBLOCK = "/live/unBlock";
    String LIVE_FORBIDDENSPEECH = "/live/forbiddenSpeech";
    String LIVE_UNFORBIDDENSPEECH = "/live/unForbiddenSpeech";
    /**
     * get_live_viewers appends the live id as a path segment; the other two list calls page
     * through /live/blocks and /live/forbiddenSpeeches with page and size queries.
     */
    String GET_LIVE_VIEWERS = "/live/viewers";
    String GET_LIVE_BLOCKS = "/live/blocks";
    String GET_LIVE_FORBIDDENSPEECHS = "/live/forbiddenSpeeches";
    /**
     * get_lm_authtoken sends channel_id as an int query parameter and parses the reply into
     * AuthTokenModel.
     */
    String GET_LM_AUTHTOKEN = "/live/lm/authToken";
    /**
     * lm_invite and lm_apply post identical field sets (live_id, user_id, apply_genre) to
     * different paths. lm_over posts a single int under the key user_ids.
     */
    String LM_INVITE = "/live/lm/invite";
    String LM_APPLY = "/live/lm/apply";
    String LM_OVER = "/live/lm/over";
    /**
     * answerapply sends is_accept as a form field, so the boolean becomes the text "true" or
     * "false". answerinvite does the same with room_id in place of the user and audience ids.
     */
    String ANSWERAPPLY = "/live/lm/answerApply";
    String ANSWERINVITE = "/live/lm/answerInvite";
    /**
     * get_recharge_scheme reads the scheme list. recharge then posts one scheme_id and a pay_type
     * string and gets back a PayModel.
     */
    String GET_RECHARGE_SCHEME = "/live/recharge/scheme";
    String RECHARGE = "/live/recharge";
    /**
     * get_gifts and get_stockgifts both parse into LiWuModel. gift_buy posts gift_id and quantity,
     * while send_gift additionally needs live_id and a source string.
     */
    String GET_GIFTS = "/live/store/gifts";
    String GET_STOCKGIFTS = "/live/stock/gifts";
    String SEARCH_FACE = "/live/face/search";
    /**
     * get_run_dog sends the boolean all as a query value ("true"/"false"). run_dog form-posts
     * live_id and count to the sibling path.
     */
    String GET_RUN_DOG = "/live/dog/config";
    String RUN_DOG = "/live/dog/run";
    String GIFT_BUY = "/live/store/gift/buy";
    String SEND_GIFT = "/live/launch/gift";
    String LIVE_LIKE = "/live/launch/like";
    String SHOWIMAGES = "/live/showImages";
    /**
     * pic_order form-posts quantity, amount, pay_type and upload_mode and returns a PayModel;
     * amount is an int, so it is always sent.
     */
    String PIC_ORDER = "/live/order";
    String CONFIG_KEY = "/live/config/key";
    /**
     * Unlike CONFIG_KEY, which get_config_key queries with a key string, this path sits under
     * /admin and get_config sends no parameters.
     */
    String GET_CONFIG = "/admin/manager/config";
    String GET_CATEGORIES = "/live/categories";
    String GET_PLAYBACK_ASSOCIATIONLIST = "/live/playback/associationList";
    String ACCUSATION = "/live/accusation";
    String GET_VIDEO_OPEN = "/live/video/open";
    /**
     * Both getlivelist overloads hit this path. The four-argument one adds category_id, and
     * because that is a primitive int it is always present in that form of the request.
     */
    String GET_LIVE_LIST = "/live/onlineRooms";
    /**
     * This path has no leading slash, so Retrofit resolves it relative to the base URL's path
     * instead of replacing it. With a base path of /api/, this becomes /api/live/video/byCategory,
     * while a constant such as /live/room resolves to /live/room.
     */
    String GET_VIDEO = "live/video/byCategory";
    String LIVE_USER = "/live/user";


    /**
     * get_nearbyonlinerooms sends lng and lat as string queries. Retrofit skips a null query
     * value, so a null coordinate removes that key from the URL rather than sending "null".
     */
    String GET_NEARBYONLINEROOMS = "/live/nearbyOnlineRooms";
    /**
     * get_myvideos pages with page and size only; get_myothervideos posts the same pair plus
     * account_id to the /other path.
     */
    String GET_MYVIDEOS = "/video/video/me";
    String GET_NEARBYQUEUE = "/video/video/nearbyQueue";
    String GET_MYOTHERVIDEOS = "/video/video/other";
    /**
     * FOCUS is targeted by three focus overloads taking one, two or three ints. Java selects among
     * them by argument count: the two-argument form sends video_id and the three-argument form
     * sends live_id and id. cancelfocus posts account_id alone to CANCELFOCUS.
     */
    String CANCELFOCUS = "/video/cancelFocus";
    String FOCUS = "/video/focus";
    /**
     * get_focuslist and get_fanslist share an identical parameter list and return type
     * (FansModel); only the path differs. A null search string is omitted from the query.
     */
    String FOCUSLIST = "/video/focusList";
    String FANSLIST = "/video/fansList";
    String GET_FOCUSVIDEOLIST = "/video/video/focusQueue";
    String GET_FOCUSLIVE = "/live/focusLive";
    /**
     * GET_FINDVIDEO is queried by two get_findvideo overloads: the no-argument one and one adding
     * category_id and title strings, either of which is dropped when null.
     */
    String GET_FINDVIDEO = "/video/video/queue";
    String GET_RECOMMENDLIST = "/video/video/recommendList";
    String GET_RECORDS = "/video/video/browse/records";
    String GET_ONLINEROOM = "/video/onlineRoom";
    /**
     * video_like, video_collect and comment_like are single-field form posts whose comments
     * describe toggling; the request carries only the id, so the toggle is decided by the server.
     */
    String VIDEO_LIKE = "/video/video/like";
    /**
     * Both get_video_like_list overloads use this path. The three-argument one adds account_id,
     * the two-argument one sends only page and size.
     */
    String GET_VIDEO_LIKE_LIST = "/video/video/likes";
    String GET_VIDEO_TOP = "/video/video/topList";
    String GET_VIDEO_CATEGORIES = "/video/video/categories";
    /**
     * public_commnet form-posts video_id, reply_id and content. reply_id is an int, so it is
     * always present in the form even for a top-level comment.
     */
    String PUBLIC_COMMENT = "/video/video/comment";
    String VIDEO_COLLECT = "/video/video/collect";
    String COMMENT_LIKE = "/video/video/comments/like";
    /**
     * get_video_comments takes page, size and video_id as strings, so a null one is left out of
     * the query. get_video_twolevel_comments on the replies path takes ints plus comment_id, so
     * all four are always sent.
     */
    String VIDEO_COMMENT = "/video/video/comments";
    String VIDEO_TWOLEVEL_COMMENT = "/video/video/comments/replies";
    String DELETE_COMMENT = "/video/video/comments/delete";
    /**
     * GET_ADVERT and GET_VIDEOAD hold the same path, so get_advert and get_videoad issue identical
     * GET requests and both parse into VideoModel.
     */
    String GET_ADVERT = "/video/video/advert";
    String VIDEO_DELETE = "/video/video/delete";
    String VIDEO_ISTOP = "/video/video/top";
    String VIDEO_REPORT = "/video/report";
    /**
     * send_video posts a caller-built RequestBody and returns a SaveVideoModel.
     * send_video_complete then form-posts an int pre_upload_id to the /complete path below.
     */
    String SEND_VIDEO = "/video/video";
    /**
     * Relative like GET_VIDEO: no leading slash, so it is appended to the base URL's path.
     * live_user POSTs a multipart body here, get_user reads it, and get_live_user(id) builds
     * "video/user/{id}" from it.
     */
    String USER = "video/user";
    String SEND_VIDEO_COMPLETE = "/video/video/complete";
    /**
     * statistic form-posts video_id and action_account_id as ints plus platform and action as
     * strings; null strings are omitted from the form.
     */
    String STATISTIC = "/video/video/statistic";

    /**
     * integraladvert form-posts a single int integral field.
     */
    String INTEGRALADVERT = "/video/video/integralAdvert";
    String GET_VIDEOAD = "/video/video/advert";

    /**
     * get_ingotsuser reads the count into IngotsCountModel, and redeem_ingots form-posts a
     * currency string and an int amount to the redeem path.
     */
    String INGOTSUSER = "/video/ingotsUser/count";
    String REDEEM_INGOTS = "/video/ingotsUser/redeem";
    /**
     * get_ingots_record sends user_id, currency, op, page and size as queries. The string filters
     * currency and op disappear from the URL when null, while the int ones are always present.
     */
    String INGOTS_RECORD = "/video/ingotsUser/ingotsRecord";
    String INTEGRALRECORD = "/video/ingotsUser/integralRecord";
    /**
     * video_ingots is a POST with no parameters at all and parses the reply into IngotsModel.
     */
    String VIDEO_INGOTS = "/video/ingotsUser/videoIngots";

    /**
     * get_search_hint sends search and size. get_search_live_list adds page and a genre string;
     * its null strings are omitted.
     */
    String GET_SEARCH_HINT = "/live/search/hint";
    String GET_SEARCH_LIVE_LIST = "/live/search";

    /**
     * get_systemmessage reads the summary from /stat, get_systemmessagelist reads the list, and
     * systemmessage_info appends the message id to /info as a path segment.
     */
    String SYSTEMMESSAGE = "/systemMessage/stat";
    String SYSTEMMESSAGELIST = "/systemMessage/list";
    String SYSTEMMESSAGE_INFO = "/systemMessage/info";
    /**
     * systemmessage_read sends a List<Integer> as repeated form fields with the same key: a list
     * of 3 and 5 becomes ids=3&ids=5. An empty list posts no ids field, and null elements are
     * skipped.
     */
    String SYSTEMMESSAGE_READ = "/systemMessage/read";

    /**
     * query_user_info looks a user up by phone and parses into UserInfoModel, the same type
     * get_user_info returns for the current account.
     */
    String QUERY_USER_INFO = "/mall/query_user_info";
    /**
     * get_commodity_library always sends page, size and category_id; commodity_name is dropped
     * from the query when null.
     */
    String COMMODITY_LIBRARY = "/distribution/commodity_library";

    String MY_SHOP_LIST = "/distribution/my_shops";
    String GET_PROFIT_RECORD = "/distribution/my_shop/profit_record";

    /**
     * get_shops pages through shops with an optional shop_name filter, omitted when null, and
     * parses into MerchantModel.
     */
    String SHOPS = "/distribution/shop/list";
    String COMMODITY_DETAIL = "/distribution/commodity/detail";
    /**
     * commodity_receive form-posts both commodity_id and shop_id as ints.
     */
    String COMMODITY_RECEIVE = "/distribution/commodity/receive";

    /**
     * get_distribution_shop_list takes shop_id and an optional commodity_name.
     * get_distribution_shop_detail needs both shop_id and commodity_id to pick one entry.
     */
    String DISTRIBUTION_SHOP_LIST = "/distribution/shop/commodity/list";
    String DISTRIBUTION_SHOP_DETAIL = "/distribution/shop/commodity/detail";

    /**
     * DISTRIBUTION_ORDER and CREATE_DISTRIBUTION_ORDER share a path. get_distribution_order reads
     * pages of orders with GET, and create_distribution_order POSTs a form to the same path.
     */
    String DISTRIBUTION_ORDER = "/distribution/order";
    String CREATE_DISTRIBUTION_ORDER = "/distribution/order";
    /**
     * create_wechat form-posts one order_no string and returns a PayModel; a null order_no is left
     * out, which leaves a form with no fields.
     */
    String CREATE_WECHAT = "/distribution/pay/wechat";
    /**
     * get_express_delivery looks up tracking by order_no on the distribution path.
     * get_expressdelivery uses the separate mall path but parses into the same LogisticsModel.
     */
    String EXPRESS_DELIVERY = "/distribution/express_delivery/query";

    /**
     * freight_cost queries commodity_id and quantity and returns a FreightModel.
     * create_distribution_order takes its own int freight_cost field, which is always sent.
     */
    String FREIGHT_COST = "/distribution/order/freight_cost";

    /**
     * get_unique_certification reads a UniqueModel. scan_code and input_archives then post a
     * unique_certification string together with an int user_id.
     */
    String UNIQUE_CERTIFICATION = "/digital_community/unique_certification";
    String SCAN_CODE = "/digital_community/scan_code";
    String CHECK_OUT_RECORD = "/digital_community/check_out_record";
    /**
     * input_archives form-posts address, name and phone strings besides the certification and
     * user_id; any null string among them is left out.
     */
    String INPUT_ARCHIVES = "/digital_community/input_archives";
    /**
     * ARCHIVES_LIST points at the award_record path. get_archives_list sends page, size and
     * user_id to it and parses into ArchivesListModel.
     */
    String ARCHIVES_LIST = "/digital_community/award_record";
    /**
     * archives form-posts a single int score. get_questions reads the QUESTIONS path into
     * PromotionModel with no parameters.
     */
    String ARCHIVES = "/digital_community/archives";
    String QUESTIONS = "/digital_community/questions";

    /**
     * The three article calls step from categories, to a page of articles filtered by an int
     * category_id, to one article addressed by an id path segment.
     */
    String ARTICLE_CATEGORIES = "/article/categories";
    String ARTICLE_ARTICLES = "/article/articles";
    String ARTICLE_ARTICLE = "/article/article";

    /**
     * get_diamond_record pages the diamond record with page and size, and parses into
     * DiamondRecord.
     */
    String DIAMOND_RECORD = "/mall/wallet/diamond_record";
    /**
     * get_activitys pages ACTIVITYS, create_activity POSTs a multipart body to the singular
     * ACTIVITY path, and get_activity_banners reads its own banner path into BannerModel.
     */
    String ACTIVITYS = "/live/activities";
    String ACTIVITY = "/live/activity";
    String ACTIVITY_BANNERS = "/live/banners/query";
    /**
     * get_userroles sends page, size and role_id and parses into the plain BaseModel.
     */
    String USERROLES = "/account/userRoles";

    /**
     * get_agency reads a single AgencyModel with no parameters. get_my_service_charge_list pages
     * the second path with page and size.
     */
    String GET_AGENCY = "/agency/get_agency";
    String MY_SERVICE_CHARGE_LIST = "/agency/my_service_charge_list";

    /**
     * get_area_info_list sends an area_type string and an int parent_id and parses into
     * addressModel, the select-address dialog bean rather than the address-list AddressModel.
     */
    String AREA_INFO_LIST = "/admin/manager/area_info_list";
    /**
     * apply_community POSTs a caller-built multipart body here, under the distribution service
     * rather than digital_community.
     */
    String APPLY_COMMUNITY = "/distribution/digital/community/info";

    /**
     * get_openid form-posts app_id and code strings and parses into GetOpenidModel.
     */
    String GET_OPENID = "/mall/wechat/openId";


    /**
     * get_myactivity takes no parameters and parses into SchoolModel.
     */
    String GET_MYACTIVITY = "/schoolActivities/myActivity";

    /**
     * apply_vip POSTs a multipart body to this path. get_vip_info reads VIP_INFO and get_is_vip
     * queries the lowercase vip constant with a user_id.
     */
    String APPLY_VIP = "/account/vip/apply";
    String GET_INFO = "/mall/info";
    String USER_INFO = "/mall/user_info";
    /**
     * The lower-case name is used as written by get_is_vip, which sends an int user_id query to
     * /mall/vip.
     */
    String vip = "/mall/vip";

    String VIP_INFO = "/account/vip/info";
    /** A chat channel's messages for the IM SDK's history sync (ChatActivity.get_message_sync). */
    String MESSAGE_SYNC = "/message/sync";

    /**
     * Both get_wallet overloads call GET_WALLET. The one with no arguments parses into
     * WalletModel, and the one with page and size parses into WalletRecordModel.
     */
    String GET_WALLET = "/mall/wallet";
    String GET_WALLET_RECORD = "/mall/wallet_record";

    /**
     * get_category pages this path with page and size and parses into CateModel, distinct from the
     * live and article category models.
     */
    String CATEGORY = "/mall/category/list";

    /**
     * get_invite pages the invite list. get_invite_code sends a code_type string, and get_invites
     * takes no parameters.
     */
    String GET_INVITE = "/mall/invite/my_list";
    String GET_INVITE_CODE = "/mall/invite_code";
    String GET_INVITES = "/mall/invites";

    /**
     * get_address pages with GET_ADDRESS. ADD_ADDRESS is used both by add_address (form POST) and
     * by delete_address (DELETE with a body).
     */
    String GET_ADDRESS = "/mall/address/list";
    String ADD_ADDRESS = "/mall/address";

    /**
     * get_banners reads this mall banner path into the same BannerModel that get_activity_banners
     * fills from the live banner path.
     */
    String BANNERS = "/mall/banners/query";

    String GET_SHOP_LIST = "/mall/product/list";
    /**
     * get_product appends the product id as a path segment. A primitive int cannot be null, so the
     * segment is always filled.
     */
    String GET_PRODUCT = "/mall/product/item";
    String PRODUCT_SKU = "/mall/product/sku";

    /**
     * get_order pages the order list. get_order_item fetches one order by its order_no query and
     * parses into the same OrderModel.
     */
    String GET_ORDER = "/mall/order/list";
    String GET_EXPRESSDELIVERY = "/mall/expressDelivery/query";
    String ORDER_ITEM = "/mall/order/item";
    /**
     * order_confirm form-posts order_no. aftersale posts order_no with after_sale_type and reason
     * to AFTERSALE.
     */
    String ORDER_CONFIRM = "/mall/order/confirm";
    String AFTERSALE = "/mall/afterSale/create";
    String GET_MYAFTERSALELIST = "/mall/myAfterSaleList";
    String ORDER_DEL = "/mall/order/del";

    /**
     * Both create_order overloads post to this path. The nine-argument one only adds sku_id, and
     * with a null sku_id its form matches the eight-argument call exactly.
     */
    String CREATE_ORDER = "/mall/order/create";







    //会议
    String MEETING = "/meeting/meetings";
    /**
     * get_meeting_participant, in five overloads, filters this path with different query sets.
     * meeting_participant_join posts to the /join sub-path.
     */
    String MEETING_PARTICIPANT = "/meeting/participant";
    String MEETING_PARTICIPANT_JOIN = "/meeting/participant/join";
    /**
     * MEETING_SIGN and SIGN hold the same path. get_sign reads it with GET and meeting_sign
     * form-posts to it, both through MEETING_SIGN.
     */
    String MEETING_SIGN = "/meeting/sign";
    String MEETING_SUPPORT_JOIN = "/meeting/support/join";
    String SIGN = "/meeting/sign";
    /**
     * improvetosupport form-posts meeting_id and user_id to this path.
     */
    String IMPROVETOSUPPORT = "/meeting/support/improveToSupport";

    @FormUrlEncoded
    @POST(LOGIN)
    Observable<LoginModel> login(@Field("phone") String phone,
                                 @Field("password") String password);

    @FormUrlEncoded
    @POST(REGISTER)
    Observable<BaseModel> register(@Field("phone") String phone,
                                   @Field("password") String password,
                                   @Field("name") String name,
                                   @Field("invite_code") String invite_code,
                                   @Field("code") String code);

    /**
     * The response is the generic BaseModel; no code value comes back in a typed field.
     */
    @FormUrlEncoded
    @POST(SENDVERIFICATIONCODE)
    Observable<BaseModel> sendverificationcode(@Field("phone") String phone);

    /**
     * PUT with a form body: the two password fields travel in the request body, not the query
     * string.
     */
    @FormUrlEncoded
    @PUT(UPDATEPWD)
    Observable<BaseModel> updatepwd(@Field("confirm_password") String confirm_password,
                                   @Field("new_password") String new_password);

    /**
     * Shares the name updatepwd with the two-argument version but targets FORGETPWD; the overload
     * is fixed at compile time by argument count.
     */
    @FormUrlEncoded
    @PUT(FORGETPWD)
    Observable<BaseModel> updatepwd(@Field("phone") String phone,
                                    @Field("code") String code,
                                    @Field("confirm_password") String confirm_password,
                                    @Field("new_password") String new_password);

    //获取用户信息
    @GET(USER_INFO)
    Observable<UserInfoModel> get_user_info();
    //修改用户信息
    @POST(ApiServices.USER)
    Observable<BaseModel> live_user(@Body MultipartBody body);

    //获取用户信息
    @GET(ApiServices.USER)
    Observable<LiveUserModel> get_user();
    //获取直播用户信息
    @GET(ApiServices.LIVE_USER)
    Observable<LiveUserModel> get_live_user();
    //获取指定用户信息
    @GET(ApiServices.USER+"/{id}")
    Observable<LiveUserModel> get_live_user(@Path("id") int id);

    //获取系统消息
    @GET(ApiServices.SYSTEMMESSAGE)
    Observable<SystemMessageModel> get_systemmessage();

    //获取系统消息列表
    @GET(ApiServices.SYSTEMMESSAGELIST)
    Observable<MessageModel> get_systemmessagelist();

    //获取系统消息详情
    @GET(ApiServices.SYSTEMMESSAGE_INFO + "/{id}")
    Observable<MessageInfoModel> systemmessage_info(@Path("id") int id);

    //已读系统消息
    @FormUrlEncoded
    @POST(ApiServices.SYSTEMMESSAGE_READ)
    Observable<BaseModel> systemmessage_read(@Field("ids") List<Integer> integers);

    //推荐视频
    @GET(ApiServices.GET_RECOMMENDLIST)
    Observable<VideoModel> get_recommendlist();

    //查找视频
    @GET(ApiServices.GET_FINDVIDEO)
    Observable<VideoModel> get_findvideo();

    //查找视频-雷达搜索
    @GET(ApiServices.GET_NEARBYQUEUE)
    Observable<VideoModel> get_nearbyqueue(@Query("lng") String lng, @Query("lat") String lat, @Query("code") String code);

    //查找视频-按分类和标题搜索
    @GET(ApiServices.GET_FINDVIDEO)
    Observable<VideoModel> get_findvideo(@Query("category_id") String category_id, @Query("title") String title);

    //推荐视频页面引荐广告
    @GET(ApiServices.GET_VIDEOAD)
    Observable<VideoModel> get_videoad();

    //视频广告
    @GET(ApiServices.GET_ADVERT)
    Observable<VideoModel> get_advert();

    //观看次数统计
    @FormUrlEncoded
    @POST(ApiServices.STATISTIC)
    Observable<BaseModel> statistic(@Field("video_id") int video_id, @Field("action_account_id") int action_account_id, @Field("platform") String platform, @Field("action") String action);

    //我的视频
    @GET(ApiServices.GET_MYVIDEOS)
    Observable<MyVideoModel> get_myvideos(@Query("page") int page,
                                          @Query("size") int size);

    //他人视频
    @GET(ApiServices.GET_MYOTHERVIDEOS)
    Observable<MyVideoModel> get_myothervideos(@Query("page") int page,
                                          @Query("size") int size,
                                          @Query("account_id") int account_id);

    //所关注人的列表
    @GET(ApiServices.FOCUSLIST)
    Observable<FansModel> get_focuslist(@Query("page") int page,
                                          @Query("size") int size,
                                          @Query("account_id") int account_id,
                                          @Query("search") String search);

    //粉丝列表
    @GET(ApiServices.FANSLIST)
    Observable<FansModel> get_fanslist(@Query("page") int page,
                                          @Query("size") int size,
                                          @Query("account_id") int account_id,
                                          @Query("search") String search);

    //关注视频
    @GET(ApiServices.GET_FOCUSVIDEOLIST)
    Observable<VideoModel> get_focusvideolist();

    //关注直播
    @GET(ApiServices.GET_FOCUSLIVE)
    Observable<LiveListModel> get_focuslive(@Query("page") int page,
                                          @Query("size") int size);

    //附近直播
    @GET(ApiServices.GET_NEARBYONLINEROOMS)
    Observable<LiveListModel> get_nearbyonlinerooms(@Query("page") int page,
                                          @Query("size") int size,
                                          @Query("lng") String lng,
                                          @Query("lat") String lat);

    //在线房间
    @GET(ApiServices.GET_ONLINEROOM + "/{id}")
    Observable<OnlineRoomModel> get_onlineroom(@Path("id")int id);

    //喜欢视频列表
    @GET(ApiServices.GET_VIDEO_LIKE_LIST)
    Observable<MyLikeVideoModel> get_video_like_list(@Query("page") int page,
                                          @Query("size") int size,
                                          @Query("account_id") int account_id);

    //喜欢视频列表
    @GET(ApiServices.GET_VIDEO_LIKE_LIST)
    Observable<MyLikeVideoModel> get_video_like_list(@Query("page") int page,
                                          @Query("size") int size);

    //观看记录列表
    @GET(ApiServices.GET_RECORDS)
    Observable<MyLikeVideoModel> get_records(@Query("page") int page, @Query("size") int size);

    //top视频列表
    @GET(ApiServices.GET_VIDEO_TOP)
    Observable<VideoModel> get_video_top();

    //视频置顶
    @FormUrlEncoded
    @POST(ApiServices.VIDEO_ISTOP)
    Observable<BaseModel> video_istop(@Field("id") int id, @Field("is_top") String is_top);

    //video report
    @POST(ApiServices.VIDEO_REPORT)
    Observable<BaseModel> video_report(@Body MultipartBody body);

    //video收藏--取消收藏
    @FormUrlEncoded
    @POST(ApiServices.VIDEO_COLLECT)
    Observable<BaseModel> video_collect(@Field("video_id") int video_id);

    //video点赞--取消点赞
    @FormUrlEncoded
    @POST(ApiServices.VIDEO_LIKE)
    Observable<BaseModel> video_like(@Field("video_id") int video_id);

    //评论点赞--取消点赞
    @FormUrlEncoded
    @POST(ApiServices.COMMENT_LIKE)
    Observable<BaseModel> comment_like(@Field("id") int id);

    //分类视频列表
    @GET(ApiServices.GET_VIDEO)
    Observable<VideoModel> get_video(@Query("page") int page, @Query("size") int size, @Query("category_id") int category_id);

    //视频分类
    @GET(ApiServices.GET_VIDEO_CATEGORIES)
    Observable<VideoCategoriesModel> get_video_categories(@Query("state") String state, @Query("all") boolean all);

    //发送弹幕
    @FormUrlEncoded
    @POST(ApiServices.SEND_MESSAGE)
    Observable<OpenLiveRequestModel> sendmessage(@Field("live_id") int live_id, @Field("message") String message);

    //直播发送礼物
    @FormUrlEncoded
    @POST(ApiServices.SEND_GIFT)
    Observable<BaseModel> send_gift(@Field("live_id") int live_id, @Field("gift_id") int gift_id, @Field("quantity") int quantity, @Field("source") String source);

    //关注
    @FormUrlEncoded
    @POST(ApiServices.FOCUS)
    Observable<BaseModel> focus(@Field("account_id") int account_id, @Field("live_id") int live_id, @Field("id") int id);

    //关注
    @FormUrlEncoded
    @POST(ApiServices.FOCUS)
    Observable<BaseModel> focus(@Field("account_id") int account_id);

    //关注
    @FormUrlEncoded
    @POST(ApiServices.FOCUS)
    Observable<BaseModel> focus(@Field("account_id") int account_id, @Field("video_id") int video_id);

    //取消关注
    @FormUrlEncoded
    @POST(ApiServices.CANCELFOCUS)
    Observable<BaseModel> cancelfocus(@Field("account_id") int account_id);

    //发布回复评论
    @FormUrlEncoded
    @POST(ApiServices.PUBLIC_COMMENT)
    Observable<BaseModel> public_commnet(@Field("video_id") int video_id, @Field("reply_id") int reply_id, @Field("content") String content);

    //rv评论列表
    @GET(ApiServices.VIDEO_COMMENT)
    Observable<CommentModel> get_video_comments(@Query("page") String page, @Query("size") String size, @Query("video_id") String video_id);

    //rv二级评论列表
    @GET(ApiServices.VIDEO_TWOLEVEL_COMMENT)
    Observable<TwoLevelCommentModel> get_video_twolevel_comments(@Query("page") int page, @Query("size") int size, @Query("video_id") int video_id, @Query("comment_id") int comment_id);

    //删除评论
    @HTTP(method = "DELETE", path = ApiServices.DELETE_COMMENT, hasBody = true)
    Observable<BaseModel> delete_comment(@Body RequestBody body);

    //删除视频
    @HTTP(method = "DELETE", path = ApiServices.VIDEO_DELETE, hasBody = true)
    Observable<BaseModel> video_delete(@Body RequestBody body);

    //所有房间集合
    @GET(ApiServices.GET_LIVE_LIST)
    Observable<LiveListModel> getlivelist(@Query("page") int page, @Query("size") int size, @Query("live_state") String live_state);

    //所有房间集合
    @GET(ApiServices.GET_LIVE_LIST)
    Observable<LiveListModel> getlivelist(@Query("page") int page, @Query("size") int size, @Query("live_state") String live_state, @Query("category_id") int category_id);

    //我的房间集合
    @GET(ApiServices.GET_ROOM)
    Observable<MyRoomModel> getmyroom();

    //举报
    @FormUrlEncoded
    @POST(ApiServices.ACCUSATION)
    Observable<BaseModel> accusation(@Field("live_id") int live_id, @Field("reason") String reason);

    //发送视频
    @POST(ApiServices.SEND_VIDEO)
    Observable<SaveVideoModel> send_video(@Body RequestBody body);

    //完成上传
    @FormUrlEncoded
    @POST(ApiServices.SEND_VIDEO_COMPLETE)
    Observable<SaveVideoModel> send_video_complete(@Field("pre_upload_id") int pre_upload_id);

    //广告积分
    @FormUrlEncoded
    @POST(ApiServices.INTEGRALADVERT)
    Observable<BaseModel> integraladvert(@Field("integral") int integral);

    //直播点赞
    @FormUrlEncoded
    @POST(ApiServices.LIVE_LIKE)
    Observable<BaseModel> live_like(@Field("live_id") int live_id, @Field("count") int count);

    //房间详情
    @GET(ApiServices.GET_ROOM + "/{id}")
    Observable<RoomModel> getmyroom(@Path("id") int id);

    //设置房间信息
    @POST(ApiServices.SEND_ROOM_INFO)
    Observable<MyRoomModel> sendroominfo(@Body MultipartBody body);

    //实人认证
    @GET(ApiServices.REALNAMEAUTH)
    Observable<ShiRenRenZhengModel> realnameauth(@Query("account_id") int page);

    //实人认证
    @POST(ApiServices.UPLOAD_REALNAMEAUTH)
    Observable<BaseModel> upload_realnameauth(@Body MultipartBody body);

    //获取实人认证
    @FormUrlEncoded
    @POST(ApiServices.DESCRIBEVERIFYTOKEN)
    Observable<ShiRenRenZhengGetModel> describeverifytoken(@Field("meta_info") String meta_info);

    //获取实人认证结果
    @FormUrlEncoded
    @POST(ApiServices.DESCRIBEVERIFYRESULT)
    Observable<ShiRenRenZhengGetModel> describeverifyresult(@Field("certify_id") String certify_id);

    //获取主播认证
    @GET(ApiServices.GET_ANCHORAUTH)
    Observable<AnchorAuthModel> get_anchorauth();

    //主播认证
    @POST(ApiServices.UP_ANCHORAUTH)
    Observable<BaseModel> up_anchorauth(@Body MultipartBody body);

    //是否被拉黑
    @GET(ApiServices.ISBLACK)
    Observable<isBlackModel> isblack(@Query("room_id") int page);

    //开启直播
    @FormUrlEncoded
    @POST(ApiServices.OPEN_LIVE)
    Observable<OpenLiveRequestModel> openlive(@Field("lng") String lng, @Field("lat") String lat);

    //开启直播
    @FormUrlEncoded
    @POST(ApiServices.OPEN_LIVE)
    Observable<OpenLiveRequestModel> openlive(@Field("lng") String lng, @Field("lat") String lat, @Field("join_pass_word") String join_pass_word);

    //live 数据统计
    @GET(ApiServices.GET_LIVESTAT)
    Observable<LiveStatModel> get_livestat(@Query("live_id") int live_id);

    //live 数据统计
    @GET(ApiServices.GET_LIVESTAT_NEW)
    Observable<LiveStatModel> get_livestat_new(@Query("live_id") int live_id);

    //禁言
    @FormUrlEncoded
    @POST(ApiServices.LIVE_BLOCK)
    Observable<BaseModel> live_block(@Field("account_id") int account_id, @Field("live_id") int live_id);

    //解除禁言
    @FormUrlEncoded
    @POST(ApiServices.LIVE_UNBLOCK)
    Observable<BaseModel> live_unblock(@Field("account_id") int account_id);

    //禁发
    @FormUrlEncoded
    @POST(ApiServices.LIVE_FORBIDDENSPEECH)
    Observable<BaseModel> live_forbiddenspeech(@Field("account_id") int account_id);

    //解除禁发
    @FormUrlEncoded
    @POST(ApiServices.LIVE_UNFORBIDDENSPEECH)
    Observable<BaseModel> live_unforbiddenspeech(@Field("account_id") int account_id);

    //获取观众名单
    @GET(ApiServices.GET_LIVE_VIEWERS + "/{id}")
    Observable<ListMode> get_live_viewers(@Path("id") int id);

    //获取live禁言
    @GET(ApiServices.GET_LIVE_BLOCKS)
    Observable<ListMode> get_live_blocks(@Query("page") int page, @Query("size") int size);
    //获取live禁发
    @GET(ApiServices.GET_LIVE_FORBIDDENSPEECHS)
    Observable<ListMode> get_live_forbiddenspeechs(@Query("page") int page, @Query("size") int size);

    //获取连麦token
    @GET(ApiServices.GET_LM_AUTHTOKEN)
    Observable<AuthTokenModel> get_lm_authtoken(@Query("channel_id") int channel_id);

    //邀请PK
    @FormUrlEncoded
    @POST(ApiServices.LM_INVITE)
    Observable<BaseModel> lm_invite(@Field("live_id") int live_id, @Field("user_id") int user_id, @Field("apply_genre") String apply_genre);

    //申请PK
    @FormUrlEncoded
    @POST(ApiServices.LM_APPLY)
    Observable<BaseModel> lm_apply(@Field("live_id") int live_id, @Field("user_id") int user_id, @Field("apply_genre") String apply_genre);

    //结束PK
    @FormUrlEncoded
    @POST(ApiServices.LM_OVER)
    Observable<BaseModel> lm_over(@Field("live_id") int live_id, @Field("user_ids") int user_ids);

    //同意申请PK
    @FormUrlEncoded
    @POST(ApiServices.ANSWERAPPLY)
    Observable<BaseModel> answerapply(@Field("live_id") int live_id, @Field("user_id") int user_id, @Field("audience_id") int audience_id, @Field("is_accept") boolean is_accept);

    //遛狗
    @FormUrlEncoded
    @POST(ApiServices.RUN_DOG)
    Observable<BaseModel> run_dog(@Field("live_id") int live_id, @Field("count") int count);

    //同意邀请PK
    @FormUrlEncoded
    @POST(ApiServices.ANSWERINVITE)
    Observable<BaseModel> answerinvite(@Field("live_id") int live_id, @Field("room_id") int room_id, @Field("is_accept") boolean is_accept);

    //获取充值方案
    @GET(ApiServices.GET_RECHARGE_SCHEME)
    Observable<RechargeModel> get_recharge_scheme();

    //充值
    @FormUrlEncoded
    @POST(ApiServices.RECHARGE)
    Observable<PayModel> recharge(@Field("scheme_id") int scheme_id, @Field("pay_type") String pay_type);

    //获取所有礼物
    @GET(ApiServices.GET_GIFTS)
    Observable<LiWuModel> get_gifts();

    //获取仓库礼物
    @GET(ApiServices.GET_STOCKGIFTS)
    Observable<LiWuModel> get_stockgifts();

    //遛狗配置
    @GET(ApiServices.GET_RUN_DOG)
    Observable<DogRunModel> get_run_dog(@Query("all") boolean all);

    //购买礼物
    @FormUrlEncoded
    @POST(ApiServices.GIFT_BUY)
    Observable<BaseModel> gift_buy(@Field("gift_id") int gift_id, @Field("quantity") int quantity);

    //搜索人脸
    @POST(ApiServices.SEARCH_FACE)
    Observable<PhotoModel> search_face(@Body MultipartBody body);

    //展示图片
    @GET(ApiServices.SHOWIMAGES)
    Observable<MeiLiPicModel> showimages(@Query("page") int page, @Query("size") int size);

    //购买图片
    @FormUrlEncoded
    @POST(ApiServices.PIC_ORDER)
    Observable<PayModel> pic_order(@Field("quantity") int quantity, @Field("amount") int amount, @Field("pay_type") String pay_type, @Field("upload_mode") String upload_mode);

    //查看配置
    @GET(ApiServices.CONFIG_KEY)
    Observable<PicPriceModel> get_config_key(@Query("key") String key);

    //查看配置
    @GET(ApiServices.GET_CONFIG)
    Observable<ConfigModel> get_config();

    //直播分类
    @GET(ApiServices.GET_CATEGORIES)
    Observable<com.zd.kuntaibao.ui.live.model.CategoriesModel> get_categories(@Query("state") String state);

    //回放关联列表
    @GET(ApiServices.GET_PLAYBACK_ASSOCIATIONLIST)
    Observable<LiveListModel> get_playback_associationlist(@Query("category_id") int category_id, @Query("page") int page, @Query("size") int size);

    //获取回放详情
    @GET(ApiServices.GET_VIDEO_OPEN)
    Observable<VideoModel> get_video_open(@Query("video_id") int video_id);

    //搜索提示
    @GET(ApiServices.GET_SEARCH_HINT)
    Observable<SearchHintModel> get_search_hint(@Query("search") String search, @Query("size") int size);

    //搜直播间
    @GET(ApiServices.GET_SEARCH_LIVE_LIST)
    Observable<SearchLiveModel> get_search_live_list(@Query("page") int page, @Query("size") int size, @Query("search") String search, @Query("genre") String genre);

    /**
     * A null phone drops the only query parameter, so the request then goes out with no lookup
     * key.
     */
    @GET(ApiServices.QUERY_USER_INFO)
    Observable<UserInfoModel> query_user_info(@Query("phone") String phone);

    /**
     * Returns ProductModel2, a different model from the ProductModel that get_product parses.
     */
    @GET(ApiServices.COMMODITY_LIBRARY)
    Observable<ProductModel2> get_commodity_library(@Query("page") int page, @Query("size") int size, @Query("category_id") int category_id, @Query("commodity_name") String commodity_name);

    /**
     * Pages the caller's shops; both paging values are primitives and always sent.
     */
    @GET(ApiServices.MY_SHOP_LIST)
    Observable<MyShopModel> my_shop_list(@Query("page") int page, @Query("size") int size);

    /**
     * shop_id picks which shop's profit record is paged.
     */
    @GET(ApiServices.GET_PROFIT_RECORD)
    Observable<ProfitModel> get_profit_record(@Query("page") int page, @Query("size") int size, @Query("shop_id") int shop_id);

    /**
     * shop_name is an optional filter; a null value leaves only page and size in the URL.
     */
    @GET(ApiServices.SHOPS)
    Observable<MerchantModel> get_shops(@Query("page") int page, @Query("size") int size, @Query("shop_name") String shop_name);

    /**
     * One commodity's detail, selected by the commodity_id query, parsed into ProductDelModel.
     */
    @GET(ApiServices.COMMODITY_DETAIL)
    Observable<ProductDelModel> get_commodity_detail(@Query("commodity_id") int commodity_id);

    /**
     * Both ids are ints, so a caller cannot leave either out; zero is sent as "0".
     */
    @FormUrlEncoded
    @POST(ApiServices.COMMODITY_RECEIVE)
    Observable<BaseModel> commodity_receive(@Field("commodity_id") int commodity_id, @Field("shop_id") int shop_id);

    /**
     * commodity_name is optional (dropped when null); shop_id is always sent.
     */
    @GET(ApiServices.DISTRIBUTION_SHOP_LIST)
    Observable<MerchantShopModel> get_distribution_shop_list(@Query("page") int page, @Query("size") int size, @Query("commodity_name") String commodity_name, @Query("shop_id") int shop_id);

    /**
     * Both query ids are required by type; the result is a MerchantShopDelModel.
     */
    @GET(ApiServices.DISTRIBUTION_SHOP_DETAIL)
    Observable<MerchantShopDelModel> get_distribution_shop_detail(@Query("shop_id") int shop_id, @Query("commodity_id") int commodity_id);

    /**
     * Same path as create_distribution_order; the GET verb is what makes this a read.
     */
    @GET(ApiServices.DISTRIBUTION_ORDER)
    Observable<OrderModel2> get_distribution_order(@Query("page") int page, @Query("size") int size);

    /**
     * Sends six fields: sku_code is the only String and is dropped when null, while the five ints,
     * including freight_cost and quantity, are always present.
     */
    @FormUrlEncoded
    @POST(ApiServices.DISTRIBUTION_ORDER)
    Observable<CreateModel> create_distribution_order(@Field("shop_id") int shop_id, @Field("commodity_id") int commodity_id, @Field("sku_code") String sku_code, @Field("quantity") int quantity, @Field("address_id") int address_id, @Field("freight_cost") int freight_cost);

    /**
     * Returns a FreightModel for the given commodity and quantity.
     */
    @GET(ApiServices.FREIGHT_COST)
    Observable<FreightModel> freight_cost(@Query("commodity_id") int commodity_id, @Query("quantity") int quantity);

    /**
     * Returns PayModel, the same type recharge, pic_order and create_order return.
     */
    @FormUrlEncoded
    @POST(ApiServices.CREATE_WECHAT)
    Observable<PayModel> create_wechat(@Field("order_no") String order_no);

    /**
     * order_no is the only key; null leaves the query empty.
     */
    @GET(ApiServices.EXPRESS_DELIVERY)
    Observable<LogisticsModel> get_express_delivery(@Query("order_no") String order_no);

    /**
     * No parameters; the result is a UniqueModel.
     */
    @GET(ApiServices.UNIQUE_CERTIFICATION)
    Observable<UniqueModel> get_unique_certification();

    /**
     * Posts the certification string with an int user_id.
     */
    @FormUrlEncoded
    @POST(ApiServices.SCAN_CODE)
    Observable<BaseModel> scan_code(@Field("unique_certification") String unique_certification, @Field("user_id") int user_id);

    /**
     * Pages the check-out record into CommunityList.
     */
    @GET(ApiServices.CHECK_OUT_RECORD)
    Observable<CommunityList> get_check_out_record(@Query("page") int page, @Query("size") int size);

    /**
     * Five fields: one int user_id and four strings, any of which are left out when null.
     */
    @FormUrlEncoded
    @POST(ApiServices.INPUT_ARCHIVES)
    Observable<BaseModel> input_archives(@Field("unique_certification") String unique_certification, @Field("user_id") int user_id, @Field("address") String address, @Field("name") String name, @Field("phone") String phone);

    /**
     * Pages the award record path for one user_id.
     */
    @GET(ApiServices.ARCHIVES_LIST)
    Observable<ArchivesListModel> get_archives_list(@Query("page") int page, @Query("size") int size, @Query("user_id") int user_id);

    /**
     * score is the only field and is always sent as an int.
     */
    @FormUrlEncoded
    @POST(ApiServices.ARCHIVES)
    Observable<BaseModel> archives(@Field("score") int score);

    /**
     * No parameters; the reply parses into PromotionModel.
     */
    @GET(ApiServices.QUESTIONS)
    Observable<PromotionModel> get_questions();

    /**
     * The unqualified CategoriesModel here is the imported home-model class; get_categories spells
     * out the live-model class with its full package because the two share a simple name.
     */
    @GET(ApiServices.ARTICLE_CATEGORIES)
    Observable<CategoriesModel> get_article_categories();

    /**
     * Always sends category_id alongside paging, since it is a primitive int.
     */
    @GET(ApiServices.ARTICLE_ARTICLES)
    Observable<ArticlesModel> get_article_articles(@Query("page") int page, @Query("size") int size, @Query("category_id") int category_id);

    /**
     * The id fills the {id} segment after /article/article.
     */
    @GET(ApiServices.ARTICLE_ARTICLE + "/{id}")
    Observable<ArticleModel> get_article_article(@Path("id") int id);

    //钻石记录
    @GET(ApiServices.DIAMOND_RECORD)
    Observable<DiamondRecord> get_diamond_record(@Query("page") int page, @Query("size") int size);

    //创建活动
    @POST(ApiServices.ACTIVITY)
    Observable<BaseModel> create_activity(@Body MultipartBody body);

    //获取活动
    @GET(ApiServices.ACTIVITYS)
    Observable<ActivityModel> get_activitys(@Query("page") int page, @Query("size") int size);

    //活动banner
    @GET(ApiServices.ACTIVITY_BANNERS)
    Observable<BannerModel> get_activity_banners();

    //管理员列表
    @GET(ApiServices.USERROLES)
    Observable<BaseModel> get_userroles(@Query("page") int page, @Query("size") int size, @Query("role_id") int role_id);

    //获取省
    @GET(ApiServices.AREA_INFO_LIST)
    Observable<addressModel> get_area_info_list(@Query("area_type") String area_type, @Query("parent_id") int parent_id);

    //申请社区
    @POST(ApiServices.APPLY_COMMUNITY)
    Observable<BaseModel> apply_community(@Body MultipartBody body);

    /**
     * The Java parameters named page and line are sent as meeting_id and user_id; only the
     * annotation keys reach the server.
     */
    @FormUrlEncoded
    @POST(ApiServices.IMPROVETOSUPPORT)
    Observable<BaseModel> improvetosupport(@Field("meeting_id") int page, @Field("user_id") int line);

    /**
     * No parameters; reads a single AgencyModel.
     */
    @GET(ApiServices.GET_AGENCY)
    Observable<AgencyModel> get_agency();
    //代理商服务列表
    @GET(ApiServices.MY_SERVICE_CHARGE_LIST)
    Observable<ServiceChargeModel> get_my_service_charge_list(@Query("page") int page, @Query("size") int size);

    //我的活动
    @GET(ApiServices.GET_MYACTIVITY)
    Observable<SchoolModel> get_myactivity();

    //申请VIP
    @POST(ApiServices.APPLY_VIP)
    Observable<BaseModel> apply_vip(@Body MultipartBody body);

    /**
     * No parameters; the reply is parsed only as far as BaseModel.
     */
    @GET(ApiServices.GET_INFO)
    Observable<BaseModel> get_info();

    /**
     * Both values are strings and are dropped from the form when null.
     */
    @FormUrlEncoded
    @POST(ApiServices.GET_OPENID)
    Observable<GetOpenidModel> get_openid(@Field("app_id") String app_id, @Field("code") String code);

    /**
     * The path comes from the lowercase vip constant.
     */
    @GET(ApiServices.vip)
    Observable<IsVipModel> get_is_vip(@Query("user_id") int user_id);

    /**
     * No parameters; parses into VipModel.
     */
    @GET(ApiServices.VIP_INFO)
    Observable<VipModel> get_vip_info();

    /**
     * Takes a raw RequestBody, so the caller controls both the payload and its content type.
     */
    @POST(ApiServices.MESSAGE_SYNC)
    Observable<MessageSyncModel> message_sync(@Body RequestBody body);

    /**
     * Without arguments this reads GET_WALLET into WalletModel.
     */
    @GET(ApiServices.GET_WALLET)
    Observable<WalletModel> get_wallet();
    /**
     * Same GET_WALLET path as the no-argument overload, with page and size added, parsed into
     * WalletRecordModel.
     */
    @GET(ApiServices.GET_WALLET)
    Observable<WalletRecordModel> get_wallet(@Query("page") int page, @Query("size") int size);

    /**
     * Pages categories into CateModel.
     */
    @GET(ApiServices.CATEGORY)
    Observable<CateModel> get_category(@Query("page") int page, @Query("size") int size);

    /**
     * Pages the caller's invite list into InviteModel.
     */
    @GET(ApiServices.GET_INVITE)
    Observable<InviteModel> get_invite(@Query("page") int page, @Query("size") int size);

    /**
     * code_type is dropped when null, leaving a bare GET.
     */
    @GET(ApiServices.GET_INVITE_CODE)
    Observable<RecommendModel> get_invite_code(@Query("code_type") String code_type);

    /**
     * No parameters; parses into InvitesModel.
     */
    @GET(ApiServices.GET_INVITES)
    Observable<InvitesModel> get_invites();

    /**
     * Pages saved addresses into AddressModel.
     */
    @GET(ApiServices.GET_ADDRESS)
    Observable<AddressModel> get_address(@Query("page") int page, @Query("size") int size);


    /**
     * Posts nine fields: six strings (each omitted when null) and three int area ids that are
     * always sent. The reply is parsed as LoginModel.
     */
    @FormUrlEncoded
    @POST(ApiServices.ADD_ADDRESS)
    Observable<LoginModel> add_address(@Field("province") String province,
                                       @Field("city") String city,
                                       @Field("area") String area,
                                       @Field("address") String address,
                                       @Field("name") String name,
                                       @Field("phone") String phone,
                                       @Field("province_id") int province_id,
                                       @Field("city_id") int city_id,
                                       @Field("area_id") int area_id);

    @HTTP(method = "DELETE", path = ApiServices.ADD_ADDRESS, hasBody = true)
    Observable<BaseModel> delete_address(@Body RequestBody body);

    /**
     * product_name is optional and dropped when null; category_id is an int and always sent.
     */
    @GET(ApiServices.GET_SHOP_LIST)
    Observable<ShopModel> get_shop_list(@Query("page") int page, @Query("size") int size, @Query("product_name") String product_name, @Query("category_id") int category_id);

    /**
     * Parameter _id fills the {id} segment; the name differs but the annotation key is what binds
     * it.
     */
    @GET(ApiServices.GET_PRODUCT + "/{id}")
    Observable<ProductModel> get_product(@Path("id") int _id);

    /**
     * Fetches one order by order_no into the same OrderModel type as the paged list.
     */
    @GET(ApiServices.ORDER_ITEM)
    Observable<OrderModel> get_order_item(@Query("order_no") String order_no);

    /**
     * Posts a single order_no field.
     */
    @FormUrlEncoded
    @POST(ApiServices.ORDER_CONFIRM)
    Observable<BaseModel> order_confirm(@Field("order_no") String order_no);

    /**
     * Plain DELETE carrying order_no in the query string and no body.
     */
    @DELETE(ApiServices.ORDER_DEL)
    Observable<BaseModel> order_del(@Query("order_no") String order_no);

    /**
     * Same path and verb as the query overload, but the payload is a caller-built body.
     */
    @HTTP(method = "DELETE", path = ApiServices.ORDER_DEL, hasBody = true)
    Observable<BaseModel> order_del(@Body RequestBody body);

    /**
     * All three fields are strings, each omitted when null.
     */
    @FormUrlEncoded
    @POST(ApiServices.AFTERSALE)
    Observable<BaseModel> aftersale(@Field("order_no") String order_no,
                                    @Field("after_sale_type") String after_sale_type,
                                    @Field("reason") String reason);

    //我的售后列表
    @GET(ApiServices.GET_MYAFTERSALELIST)
    Observable<AfterSaleModel> get_myaftersalelist(@Query("page") int page, @Query("size") int size);

    /**
     * Mall-side tracking lookup; the distribution side has its own get_express_delivery.
     */
    @GET(ApiServices.GET_EXPRESSDELIVERY)
    Observable<LogisticsModel> get_expressdelivery(@Query("order_no") String order_no);

    /**
     * Eight fields: integral and ingots are ints, so a purchase using neither still sends
     * integral=0 and ingots=0.
     */
    @FormUrlEncoded
    @POST(ApiServices.CREATE_ORDER)
    Observable<PayModel> create_order(@Field("product_id") int product_id,
                                      @Field("quantity") int quantity,
                                      @Field("amount") int amount,
                                      @Field("pay_type") String pay_type,
                                      @Field("address_id") int address_id,
                                      @Field("express_type") String express_type,
                                      @Field("integral") int integral,
                                      @Field("ingots") int ingots);
    /**
     * Adds sku_id as a String; passing null omits it, making the form identical to the
     * eight-argument overload.
     */
    @FormUrlEncoded
    @POST(ApiServices.CREATE_ORDER)
    Observable<PayModel> create_order(@Field("product_id") int product_id,
                                      @Field("quantity") int quantity,
                                      @Field("amount") int amount,
                                      @Field("pay_type") String pay_type,
                                      @Field("address_id") int address_id,
                                      @Field("express_type") String express_type,
                                      @Field("integral") int integral,
                                      @Field("ingots") int ingots,
                                      @Field("sku_id") String sku_id);

    /**
     * Pages orders with page and size.
     */
    @GET(ApiServices.GET_ORDER)
    Observable<OrderModel> get_order(@Query("page") int page, @Query("size") int size);

    /**
     * Sends the target phone, an int integral amount and a remark; phone and remark are dropped
     * when null.
     */
    @FormUrlEncoded
    @POST(ApiServices.TRANSFER)
    Observable<BaseModel> transfer(@Field("phone") String phone,
                                  @Field("integral") int integral,
                                  @Field("remark") String remark);

    /**
     * openid and sms_code are strings, amount an int that is always sent.
     */
    @FormUrlEncoded
    @POST(ApiServices.WITHDRAW)
    Observable<BaseModel> withdraw(@Field("openid") String openid,
                                   @Field("sms_code") String sms_code,
                                   @Field("amount") int amount);

    /**
     * No parameters; parses into WithdrawTimeModel.
     */
    @GET(ApiServices.WITHDRAW_TIME)
    Observable<WithdrawTimeModel> get_withdraw_time();

    /**
     * No parameters; parses into IntegralModel.
     */
    @GET(ApiServices.INTEGRAL)
    Observable<IntegralModel> get_integral();

    /**
     * No parameters; reads the ingots count.
     */
    @GET(ApiServices.INGOTSUSER)
    Observable<IngotsCountModel> get_ingotsuser();

    /**
     * currency is dropped when null, amount always sent.
     */
    @FormUrlEncoded
    @POST(ApiServices.REDEEM_INGOTS)
    Observable<BaseModel> redeem_ingots(@Field("currency") String currency,
                                        @Field("amount") int amount);

    /**
     * Five queries mixing required ints and optional string filters.
     */
    @GET(ApiServices.INGOTS_RECORD)
    Observable<IngotsListModel> get_ingots_record(@Query("user_id") int user_id, @Query("currency") String currency, @Query("op") String op, @Query("page") int page, @Query("size") int size);

    /**
     * Pages the integral record under the ingotsUser path into IngotsListModel2.
     */
    @GET(ApiServices.INTEGRALRECORD)
    Observable<IngotsListModel2> get_integralrecord(@Query("page") int page, @Query("size") int size);

    /**
     * Pages INTEGRAL_RECORD for one user_id into IntegralListModel.
     */
    @GET(ApiServices.INTEGRAL_RECORD)
    Observable<IntegralListModel> get_integral_record(@Query("user_id") int user_id, @Query("page") int page, @Query("size") int size);

    /**
     * POST with no parameters; the reply is an IngotsModel.
     */
    @POST(ApiServices.VIDEO_INGOTS)
    Observable<IngotsModel> video_ingots();

    /**
     * No parameters; reads the mall banners.
     */
    @GET(ApiServices.BANNERS)
    Observable<BannerModel> get_banners();

    //    ------------------------------------- < 会议管理 > ---------------------------------------

    @GET(ApiServices.MEETING)
    Observable<MeetingModel> get_meeting(@Query("page") int page, @Query("size") int size, @Query("user_id") int user_id);

    /**
     * Adds is_in_progress as "true" or "false"; the three-argument get_meeting sends no such key
     * at all.
     */
    @GET(ApiServices.MEETING)
    Observable<MeetingModel> get_meeting(@Query("page") int page, @Query("size") int size, @Query("user_id") int user_id, @Query("is_in_progress") boolean is_in_progress);

    /**
     * Java names do not match the keys: page, size, name, page1 and state are sent as name,
     * description, start_time, end_time and address. person_num is an int and always sent.
     */
    @FormUrlEncoded
    @POST(ApiServices.MEETING)
    Observable<BaseModel> apply_meeting(@Field("name") String page,
                                        @Field("description") String size,
                                        @Field("start_time") String name,
                                        @Field("end_time") String page1,
                                        @Field("address") String state,
                                        @Field("person_num") int person_num);

    /**
     * meeting_id comes from the parameter named page and action from the one named size.
     */
    @GET(ApiServices.MEETING_SIGN)
    Observable<SignModel> get_sign(@Query("meeting_id") int page, @Query("action") String size);


    /**
     * The eight-argument form, the only one with invite_user_id plus four boolean filters; each
     * boolean is always sent as true or false.
     */
    @GET(ApiServices.MEETING_PARTICIPANT)
    Observable<ParticipantModel> get_meeting_participant(@Query("page") int page,
                                                         @Query("size") int size,
                                                         @Query("meeting_id") int meeting_id,
                                                         @Query("invite_user_id") int invite_user_id,
                                                         @Query("is_support") boolean is_support,
                                                         @Query("has_sign_in") boolean has_sign_in,
                                                         @Query("has_sign_out") boolean has_sign_out,
                                                         @Query("is_meeting_promoter") boolean is_meeting_promoter);

    /**
     * Single meeting_id query with no paging.
     */
    @GET(ApiServices.MEETING_PARTICIPANT)
    Observable<ParticipantModel> get_meeting_participant(@Query("meeting_id") int meeting_id);

    /**
     * Seven arguments: the eight-argument set without invite_user_id. Java distinguishes these
     * overloads by argument count.
     */
    @GET(ApiServices.MEETING_PARTICIPANT)
    Observable<ParticipantModel> get_meeting_participant(@Query("page") int page,
                                                         @Query("size") int size,
                                                         @Query("meeting_id") int meeting_id,
                                                         @Query("is_support") boolean is_support,
                                                         @Query("has_sign_in") boolean has_sign_in,
                                                         @Query("has_sign_out") boolean has_sign_out,
                                                         @Query("is_meeting_promoter") boolean is_meeting_promoter);

    /**
     * Four int queries ending in user_id.
     */
    @GET(ApiServices.MEETING_PARTICIPANT)
    Observable<ParticipantModel> get_meeting_participant(@Query("page") int page, @Query("size") int size, @Query("meeting_id") int meeting_id, @Query("user_id") int user_id);

    /**
     * Five ints: invite_user_id and belong_support_user_id after the meeting and paging values.
     */
    @GET(ApiServices.MEETING_PARTICIPANT)
    Observable<ParticipantModel> get_meeting_participant(@Query("page") int page, @Query("size") int size, @Query("meeting_id") int meeting_id,
                                                         @Query("invite_user_id") int invite_user_id, @Query("belong_support_user_id") int belong_support_user_id);
    /**
     * The single field is query_string, fed from the parameter named page.
     */
    @FormUrlEncoded
    @POST(ApiServices.MEETING_SIGN)
    Observable<BaseModel> meeting_sign(@Field("query_string") String page);

    /**
     * meeting_id and invite_code come from parameters named page and size; the target is the
     * support join path.
     */
    @FormUrlEncoded
    @POST(ApiServices.MEETING_SUPPORT_JOIN)
    Observable<BaseModel> meeting_support_join(@Field("meeting_id") int page, @Field("invite_code") String size);

    /**
     * Same field pair as meeting_support_join, posted to the participant join path.
     */
    @FormUrlEncoded
    @POST(ApiServices.MEETING_PARTICIPANT_JOIN)
    Observable<BaseModel> meeting_participant_join(@Field("meeting_id") int page, @Field("invite_code") String size);

}
