/*
 * Builds the first-run guide in Jetpack Compose: a language picker, then a three-page image
 * carousel, then an interstitial ad before the guide is dismissed. NewUserGuidePage keeps the page
 * index and switches from the language page to one of two carousel layouts. It picks the layout
 * from a plan saved in AppSettings.language or, when none is saved, from remote config, which it
 * then saves. Both carousels walk the GuidePage values, log a show event and a next event per
 * page, and call goNext from the last page. goNext clears the guide flag in the view model, then
 * either shows a loaded interstitial, whose close listener hides the guide, or raises
 * showAdLoading so the loading-ad dialog finishes the job.
 */
package app.belritec.ui

import android.app.Activity

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import belritec.flashlight.flashalertapp.flashlightapp.R

import java.util.Locale

import kotlinx.coroutines.launch

import app.viewmodel.MainViewModel
import app.ads.CurrentActivityHolder
import app.ads.AdSettings
import app.ads.BannerAd
import app.ads.InterstitialController
import app.ads.LanguageBannerAd
import app.logging.AnalyticsLogger as Analytics
import app.base.AppContext
import app.common.LocaleManager
import app.common.StringCodec
import bootstrap.InitConfig
import app.language.AppLanguage
import app.log.Logger
import app.remote.RemoteConfig
import app.text.AutoSizeText
import app.theme.AppFonts
import app.theme.BrandColors
import app.util.bottomInsetPadding
import app.util.currentLanguageCode
import app.util.localizedString
import app.util.topInsetPadding
import app.widget.GuideImage

/**
 * 新手引导页主入口组件，先展示语言选择页，再根据引导方案切换不同版本的图片引导页
 * @param viewModel 主页面 ViewModel
 * @param showGuide 用于标识引导页是否显示的状态
 */
@Composable
fun NewUserGuidePage(
    viewModel: MainViewModel,
    showGuide: MutableState<Boolean>
) {
    // Requires LocalContext to be an Activity, because the interstitial calls below take one; the
    // cast throws ClassCastException for any other context.
    val activity = LocalContext.current as Activity
    // 引导结束时插屏广告尚未就绪，显示广告加载弹窗
    val showAdLoading = remember { mutableStateOf(false) }
    // 当前引导页：0 为语言选择页，1 为图片引导页
    var nowPage by remember { mutableIntStateOf(0) }

    // 结束引导：有可用插屏广告时先展示广告
    val goNext: () -> Unit = {
        viewModel.setShowGuide(false)
        if (InterstitialController.isLoaded()) {
            // The listener is set before showAd so that closing the ad hides the guide. Until then
            // showGuide stays true, so the guide stays composed behind the ad.
            InterstitialController.setListener(object : adevents.AdStateListener() { override fun onAdClosed() { showGuide.value = false } })
            InterstitialController.showAd(activity)
        } else {
            // No interstitial is ready, so this flag adds the ShowAd composable at the end of this
            // function, and that composable dismisses the guide through its own callback.
            showAdLoading.value = true
        }
    }
    // nowPage is remembered state, so setting it to 1 in the language callback recomposes this
    // when and swaps in the carousel. Nothing sets it back to 0.
    when (nowPage) {
        0 -> {
            // This callback only logs the tap and advances the page. The locale and ad handling
            // live in the language page and in the carousel branch.
            NewUserLanguageGuidePage(
                viewModel = viewModel,
                goNext = {
                    Analytics.log(activity, "language_next")
                    nowPage = 1
                }
            )
        }

        1 -> {
            // Keyed on Unit, this runs once when the carousel branch enters composition, not on
            // each recomposition. It decides whether to show or preload an interstitial and then
            // preloads the banner.
            LaunchedEffect(Unit) {
                StringCodec.decode("", "")
                if ("I_newguideend" == StringCodec.decode("", "")) {
                    // CurrentActivityHolder.current can be null; in that case this branch does no
                    // ad work at all.
                    val current = CurrentActivityHolder.current
                    if (current != null) {
                        StringCodec.decode("", "")
                        Logger.log(StringCodec.decode("", "") + belritec.flashlight.flashalertapp.flashlightapp.AppGlobals.fullScreenAdShowing)
                        // Nothing is shown while another full-screen ad is flagged as showing, so
                        // two full-screen ads never stack.
                        if (!belritec.flashlight.flashalertapp.flashlightapp.AppGlobals.fullScreenAdShowing) {
                            AdSettings.checkContext(current)
                            // A ready ad is shown at once. Otherwise loading starts here, so that
                            // goNext's isLoaded check has a chance to pass later.
                            if (InterstitialController.isLoaded()) {
                                InterstitialController.showAd(current)
                            } else {
                                InterstitialController.loadAd(current)
                            }
                        }
                    }
                } else if ("I_newguideend" == StringCodec.decode("", "") && !InitConfig.isVersionChanged()) {
                    // This path only loads an interstitial and never shows one.
                    val current = CurrentActivityHolder.current
                    if (current != null) {
                        InterstitialController.loadAd(current)
                    }
                }
                // Runs after and apart from both branches above, so the banner at the bottom of
                // the carousel is requested whichever ad path was taken.
                BannerAd.preload(activity)
            }

            // 引导方案：优先使用已保存的方案，否则读取远程配置并保存
            val defaultPlan = StringCodec.decode("", "")
            // An empty saved value means no plan has been stored yet. A non-empty value settles
            // the layout by comparison and skips the remote lookup below.
            val savedPlan = app.settings.AppSettings.language
            var useNewPlan: Boolean? = null
            if (savedPlan != "") {
                useNewPlan = savedPlan == StringCodec.decode("", "")
            }
            if (useNewPlan == null) {
                // Reached only while no plan is saved. It reads the remote plan with an empty
                // default, logs which plan name applies, and falls back to defaultPlan when the
                // remote value is empty.
                val remotePlan = RemoteConfig.getString(StringCodec.decode("", ""), "")
                val planName = if (remotePlan.isEmpty()) StringCodec.decode("", "")
                else if (StringCodec.decode("", "") == remotePlan) StringCodec.decode("", "")
                else StringCodec.decode("", "")
                Analytics.log(AppContext.get(), StringCodec.decode("", "") + planName)
                val plan = if (remotePlan.isEmpty()) defaultPlan else remotePlan
                StringCodec.decode("", "")
                // This runs during composition, so later recompositions of this branch read the
                // saved plan instead of querying remote config again.
                app.settings.AppSettings.language = plan
                useNewPlan = StringCodec.decode("", "") == (if (remotePlan.isEmpty()) defaultPlan else remotePlan)
            }
            // True selects the layout that sizes images from the measured screen height; false
            // selects the layout with fixed bottom padding.
            if (useNewPlan ?: (StringCodec.decode("", "") == defaultPlan)) {
                NewUserImageGuidePageByNewPlan(goNext = { goNext() })
            } else {
                NewUserImageGuidePage(goNext = { goNext() })
            }
        }
    }

    // The dialog stays in the tree only while the flag is set. Its callback hides the guide and
    // clears the flag, which removes the dialog itself.
    if (showAdLoading.value) {
        InterstitialController.ShowAd(showAdLoading, true) {
            showGuide.value = false
            showAdLoading.value = false
        }
    }
}

/**
 * 图片轮播引导组件
 * @param goNext 最后一页点击底部按钮时的回调
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun NewUserImageGuidePage(goNext: () -> Unit) {
    // The enum values set both the pager's page count and the indicator dots. A new GuidePage
    // entry also needs branches in the drawable and text when blocks below, or rendering that page
    // throws NoWhenBranchMatchedException.
    val guidePages = GuidePage.values()
    val pageCount = guidePages.size

    val pagerState = rememberPagerState(pageCount = { pageCount })

    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    // Forces the pager onto the first page when the carousel is first composed.
    LaunchedEffect(Unit) {
        pagerState.scrollToPage(0)
    }

    // Restarts each time the current page changes, so each page visit logs one show event. Page
    // indices outside 0..2 log nothing.
    LaunchedEffect(pagerState.currentPage) {
        when (pagerState.currentPage) {
            0 -> Analytics.log(context, "guide_1_show")
            1 -> Analytics.log(context, "guide_2_show")
            2 -> Analytics.log(context, "guide_3_show")
        }
    }

    Box(modifier = Modifier.topInsetPadding().fillMaxSize()) {
        Image(
            painter = painterResource(R.drawable.img_info_bg),
            contentDescription = "",
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.FillBounds
        )
        Box(modifier = Modifier.fillMaxSize()) {
            HorizontalPager(state = pagerState) { page ->
                val guidePage = guidePages[page]
                // The 257dp bottom padding keeps image and caption above the dots, button and
                // banner, which are drawn over the lower part of the same Box.
                Column(modifier = Modifier.padding(bottom = 257.dp)) {
                    // weight(1f) gives the image all the column height left over after the
                    // caption.
                    GuideImage(
                        drawableRes = when (guidePage.ordinal) {
                            0 -> R.drawable.img_info_1
                            1 -> R.drawable.img_info_2
                            2 -> R.drawable.img_info_3
                            else -> throw NoWhenBranchMatchedException()
                        },
                        modifier = Modifier.weight(1f).fillMaxWidth(),
                        contentScale = ContentScale.FillHeight
                    )
                    Text(
                        text = localizedString(
                            when (guidePage.ordinal) {
                                0 -> 2131820591
                                1 -> 2131820582
                                2 -> 2131820821
                                else -> throw NoWhenBranchMatchedException()
                            }
                        ),
                        modifier = Modifier.fillMaxWidth().padding(start = 50.dp, top = 18.dp, end = 35.dp),
                        style = TextStyle(
                            color = Color.White,
                            fontSize = 20.sp,
                            fontFamily = AppFonts.regular,
                            textAlign = TextAlign.Center
                        )
                    )
                }
            }

            // wrapContentHeight(Alignment.Bottom) inside fillMaxSize pins the dots, button and
            // banner to the bottom edge, on top of the pager.
            Column(modifier = Modifier.fillMaxSize().wrapContentHeight(Alignment.Bottom)) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentWidth(Alignment.CenterHorizontally)
                        .padding(top = 40.dp, bottom = 20.dp)
                ) {
                    for (guidePage in guidePages) {
                        // 当前页的指示点更宽
                        val dotWidth = animateDpAsState(
                            if (guidePage.ordinal == pagerState.currentPage) 16.dp else 8.dp
                        )
                        Box(
                            modifier = Modifier
                                .padding(horizontal = 3.dp)
                                .clip(RoundedCornerShape(percent = 50))
                                .background(
                                    if (guidePage.ordinal == pagerState.currentPage) Color.White
                                    else Color.White.copy(alpha = 0.5f)
                                )
                                .height(8.dp)
                                .width(dotWidth.value)
                        )
                    }
                }
                // The label uses one string resource on the last page and another on the others.
                // It is upper-cased with Locale.ROOT so the casing does not depend on the device
                // locale.
                Text(
                    modifier = Modifier
                        .align(Alignment.End)
                        .padding(end = 12.dp, bottom = 12.dp)
                        .clip(RoundedCornerShape(8.dp))
                        .clickable {
                            // The tap is logged under a page-specific name before the pager moves.
                            when (pagerState.currentPage) {
                                0 -> Analytics.log(context, "guide_1_next")
                                1 -> Analytics.log(context, "guide_2_next")
                                2 -> Analytics.log(context, "guide_3_go")
                            }
                            // With three pages, index 2 is last and a tap there ends the guide. On
                            // earlier pages the tap animates one page forward in the remembered
                            // scope, because animateScrollToPage is a suspend function.
                            if (pagerState.currentPage == pageCount - 1) {
                                goNext()
                            } else {
                                scope.launch {
                                    pagerState.animateScrollToPage(pagerState.currentPage + 1)
                                }
                            }
                        }
                        .padding(horizontal = 16.dp, vertical = 8.dp),
                    text = localizedString(
                        if (pagerState.currentPage == pageCount - 1) 2131820697 else 2131820872
                    ).uppercase(Locale.ROOT),
                    style = TextStyle(
                        color = BrandColors.primary,
                        fontSize = 16.sp,
                        fontFamily = AppFonts.bold
                    )
                )

                // The banner is the last child of the bottom column, so it sits below the dots and
                // the button.
                BannerAd.Banner(
                    Modifier.fillMaxWidth(),
                    RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp),
                    false
                )
            }
        }
    }
}

/**
 * 新方案的图片轮播引导组件，图片按可用高度自适应缩放
 * @param goNext 最后一页点击底部按钮时的回调
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun NewUserImageGuidePageByNewPlan(goNext: () -> Unit) {
    // 根布局在屏幕中的位置和尺寸
    val rootBounds = remember { mutableStateOf(Rect.Zero) }

    val guidePages = GuidePage.values()
    val pageCount = guidePages.size

    val pagerState = rememberPagerState(pageCount = { pageCount })

    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    LaunchedEffect(Unit) {
        pagerState.scrollToPage(0)
    }

    LaunchedEffect(pagerState.currentPage) {
        when (pagerState.currentPage) {
            0 -> Analytics.log(context, "guide_1_show")
            1 -> Analytics.log(context, "guide_2_show")
            2 -> Analytics.log(context, "guide_3_show")
        }
    }

    // The root records its bounds in root coordinates on every layout pass. That state drives the
    // image sizing, so the first frame measures against Rect.Zero and the page recomposes once
    // real bounds arrive. The background switches colour on page index 2.
    Box(
        modifier = Modifier
            .topInsetPadding()
            .fillMaxSize()
            .background(Color(if (pagerState.currentPage == 2) 0xFF0C021A else 0xFF0A0725))
            .onGloballyPositioned { rootBounds.value = it.boundsInRoot() }
    ) {
        Box(modifier = Modifier.fillMaxSize()) {
            HorizontalPager(state = pagerState) { page ->
                val guidePage = guidePages[page]
                Box(modifier = Modifier.fillMaxSize()) {
                    // 底部为文字和广告预留的高度
                    val bottomSpace = 100.dp + (if (InitConfig.isVersionChanged()) 64.0f else 143.0f).dp
                    // Pixels left for the image: root height minus bottomSpace at the current
                    // density. For example, a 2000px root with 243dp at density 3 (729px) leaves
                    // 1271px.
                    val availableHeight = rootBounds.value.height - with(LocalDensity.current) { bottomSpace.toPx() }
                    // 图片宽高比为 1125:1800
                    val imageHeight = rootBounds.value.width * 1800f / 1125f
                    // When the image is too tall, this narrows it so its height at the same ratio
                    // fits exactly. With 1271px available, the width becomes 1125×1271/1800 ≈
                    // 794px, so each side gets (1080−794)/2 ≈ 143px, converted to dp.
                    val sidePadding = with(LocalDensity.current) {
                        ((rootBounds.value.width - 1125f * availableHeight / 1800f) / 2).toDp()
                    }
                    // sidePadding is used only when imageHeight exceeds availableHeight, and that
                    // case guarantees the padding is positive. Otherwise the image fills the width
                    // and FillWidth keeps its ratio.
                    GuideImage(
                        drawableRes = when (guidePage.ordinal) {
                            0 -> R.drawable.user_guide_p1
                            1 -> R.drawable.user_guide_p2
                            2 -> R.drawable.user_guide_p6
                            else -> throw NoWhenBranchMatchedException()
                        },
                        modifier = if (imageHeight > availableHeight) Modifier.padding(horizontal = sidePadding)
                        else Modifier.fillMaxWidth(),
                        contentScale = ContentScale.FillWidth
                    )

                    // The caption is limited to two lines and anchored to the bottom of the page
                    // Box. The bottomSpace padding lifts it above the overlaid dots, button and
                    // banner.
                    AutoSizeText(
                        text = localizedString(
                            when (guidePage.ordinal) {
                                0 -> 2131820591
                                1 -> 2131820582
                                2 -> 2131820821
                                else -> throw NoWhenBranchMatchedException()
                            }
                        ),
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 32.dp)
                            .padding(bottom = bottomSpace)
                            .align(Alignment.BottomCenter),
                        maxLines = 2,
                        style = TextStyle(
                            color = Color.White,
                            fontSize = 28.sp,
                            fontFamily = AppFonts.bold,
                            textAlign = TextAlign.Center
                        )
                    )
                }
            }

            Column(modifier = Modifier.fillMaxSize().wrapContentHeight(Alignment.Bottom)) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentWidth(Alignment.CenterHorizontally)
                        .padding(bottom = 15.dp)
                ) {
                    // Same indicator as the other layout, but 6dp high, animating between 6dp and
                    // 16dp.
                    for (guidePage in guidePages) {
                        // 当前页的指示点更宽
                        val dotWidth = animateDpAsState(
                            if (guidePage.ordinal == pagerState.currentPage) 16.dp else 6.dp
                        )
                        Box(
                            modifier = Modifier
                                .padding(horizontal = 3.dp)
                                .clip(RoundedCornerShape(percent = 50))
                                .background(
                                    if (guidePage.ordinal == pagerState.currentPage) Color.White
                                    else Color.White.copy(alpha = 0.5f)
                                )
                                .height(6.dp)
                                .width(dotWidth.value)
                        )
                    }
                }

                Text(
                    text = localizedString(
                        if (pagerState.currentPage == pageCount - 1) 2131820697 else 2131820872
                    ).uppercase(Locale.ROOT),
                    modifier = Modifier
                        .align(Alignment.End)
                        .padding(end = 12.dp, bottom = 15.dp)
                        .clip(RoundedCornerShape(8.dp))
                        .clickable {
                            when (pagerState.currentPage) {
                                0 -> Analytics.log(context, "guide_1_next")
                                1 -> Analytics.log(context, "guide_2_next")
                                2 -> Analytics.log(context, "guide_3_go")
                            }
                            // As in the other layout: the last page calls goNext, and earlier
                            // pages animate one page forward.
                            if (pagerState.currentPage == pageCount - 1) {
                                goNext()
                            } else {
                                scope.launch {
                                    pagerState.animateScrollToPage(pagerState.currentPage + 1)
                                }
                            }
                        }
                        .padding(horizontal = 16.dp, vertical = 5.dp),
                    style = TextStyle(
                        color = BrandColors.primary,
                        fontSize = 18.sp,
                        fontFamily = AppFonts.bold
                    )
                )

                // The banner closes the bottom column, under the indicator and button.
                BannerAd.Banner(
                    Modifier.fillMaxWidth(),
                    RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp),
                    false
                )
            }
        }
    }
}

/**
 * 语言选择页，当前使用的语言排在列表首位
 *
 * @param viewModel 主页面 ViewModel，用于保存用户选定的语言序号
 * @param goNext 确认语言后的回调
 */
@Composable
fun NewUserLanguageGuidePage(
    viewModel: MainViewModel,
    goNext: () -> Unit
) {
    // Same Activity precondition as the entry page. The cast fails for any other context.
    val activity = LocalContext.current as Activity
    // 为 true 时在标题栏右侧显示确认按钮，否则在底部显示按钮
    val showTopConfirm = remember {
        // Computed once inside remember from remote config. A later remote change does not switch
        // between the top icon and the bottom button until this composition is recreated.
        StringCodec.decode("", "")
        mutableStateOf(
            (if (RemoteConfig.getString("guide_language_layout", "") != "") "" else "") == StringCodec.decode("", "")
        )
    }
    val showLargeBanner = remember {
        AdSettings.checkContext(activity)
        // The two banner flags always take opposite values of InitConfig.isVersionChanged, so
        // exactly one is true. They pick the Column's bottom padding: 168dp for the large banner,
        // 64dp for the small one.
        mutableStateOf(!InitConfig.isVersionChanged())
    }
    val showSmallBanner = remember {
        AdSettings.checkContext(activity)
        mutableStateOf(InitConfig.isVersionChanged())
    }
    // Observing the LiveData recomposes the page whenever the selected index changes. LanguageItem
    // receives this state to mark the selected row.
    val languageIndex = viewModel.languageIndex.observeAsState()
    if (languageIndex.value == -1) {
        // 尚未选择语言时默认选中第一个
        viewModel.changeLanguage(0, activity, false)
    }
    val currentLanguage = AppLanguage.offered[viewModel.languageIndex.value!!]
    // 将当前使用的语言推到列表的首位
    val languageList = remember {
        // Built once in remember from the language current at first composition, so a later pick
        // does not reorder rows. The current language is moved, not copied: [en, fr, de] with fr
        // current becomes [fr, en, de].
        val list = AppLanguage.offered.toMutableList()
        list.remove(currentLanguage)
        list.add(0, currentLanguage)
        list
    }
    // Logs the page view once each time this page enters composition.
    LaunchedEffect(Unit) {
        Analytics.log(activity, "language_show")
    }

    // 底部为广告预留空间
    Column(
        modifier = Modifier
            .fillMaxSize()
            .bottomInsetPadding()
            .topInsetPadding()
            .background(BrandColors.background)
            .padding(
                bottom = if (showLargeBanner.value) 168.dp
                else if (showSmallBanner.value) 64.0f.dp
                else 0.dp
            )
    ) {
        // Title padding depends on the layout: 16.5dp top and 8dp bottom with the check icon,
        // 20.5dp and 12dp without it.
        Row(
            modifier = Modifier.padding(
                start = 19.dp,
                top = if (showTopConfirm.value) 16.5.dp else 20.5.dp,
                end = 11.dp,
                bottom = if (showTopConfirm.value) 8.dp else 12.dp
            )
        ) {
            // 大标题文字
            Text(
                text = localizedString(2131820716),
                modifier = Modifier
                    .padding(end = 8.dp)
                    .align(Alignment.CenterVertically)
                    .weight(1f),
                style = TextStyle(
                    color = Color.White,
                    fontSize = 18.sp,
                    fontFamily = AppFonts.bold
                )
            )
            if (showTopConfirm.value) {
                Icon(
                    painter = painterResource(R.drawable.icon_general_yes_white),
                    contentDescription = "",
                    modifier = Modifier
                        .align(Alignment.CenterVertically)
                        .size(32.dp)
                        .background(Color.Green, CircleShape)
                        .clip(CircleShape)
                        .clickable {
                            // goNext runs first and switches the parent to the carousel. The
                            // locale is then applied from currentLanguageCode(). The bottom button
                            // below only calls goNext.
                            goNext()
                            LocaleManager.getInstance().setLocale(activity, currentLanguageCode(), true)
                        }
                        .padding(4.dp),
                    tint = Color.White
                )
            }
        }

        // weight(1f) lets the list take the height between the title row and the bottom button or
        // padding, and scroll inside it.
        LazyColumn(modifier = Modifier.weight(1f)) {
            // Rows follow languageList, so the language current at first composition is listed
            // first.
            items(languageList.size) { index ->
                LanguageItem(languageList[index], languageIndex, viewModel, activity)
            }
        }

        // The bottom button appears only when the top check icon is hidden, so the page always has
        // exactly one way forward.
        if (!showTopConfirm.value) {
            Text(
                text = localizedString(2131820600),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 82.dp)
                    .padding(top = 20.dp, bottom = 35.dp)
                    .background(Color(0xFF414243), RoundedCornerShape(12.dp))
                    .clip(RoundedCornerShape(12.dp))
                    .clickable { goNext() }
                    .padding(vertical = 15.dp),
                style = TextStyle(
                    color = Color.White,
                    fontSize = 15.sp,
                    fontFamily = AppFonts.bold,
                    textAlign = TextAlign.Center
                )
            )
        }
    }
    // As in the other ad paths above, checkContext runs with the activity before the language
    // banner content is composed, outside the Column.
    AdSettings.checkContext(activity)
    LanguageBannerAd.Content()
}
