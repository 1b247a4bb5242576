/*
 * Runs the home menu, where six tiles each lead to their own screen through a staged exit
 * animation. initUI binds the views, gives each tile its own OnClickListener inner class and sets
 * the label font. On a tap, the listener locks every tile, slides the tapped tile up by its top
 * margin and, after a short timer, starts dropping the other five tiles in turn. Each drop starts
 * a short CountDownTimer that starts the next drop, so the slides overlap. The last timer in the
 * chain hides the final tile and calls switchToActivity with the screen that matches the tapped
 * tile. pxToDp supplies the density-scaled screen height that all of the drops share.
 */
package com.alneren;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.facebook.AppEventsLogger;
import com.utils.ui.AbstractActivity;

/**
 * Home menu screen. The overview above explains the tile animation. Fonts, the display-metrics
 * helper and switchToActivity come from AbstractActivity.
 */
public class HomeScreenActivity extends AbstractActivity {

	/**
	 * Tile containers bound in initUI. The listeners read their RelativeLayout top margins and
	 * measured heights to work out how far each tile slides.
	 */
	private RelativeLayout rltLayoutScreeing;
	private RelativeLayout rltLayoutLegalHelp;
	private RelativeLayout rltLayoutNews;
	private RelativeLayout rltLayoutPolls;
	private RelativeLayout rltLayoutResources;
	private RelativeLayout rltLayoutFAQ;
	/**
	 * Container that also holds the click lock. Its background turns white once the tapped tile
	 * has finished rising.
	 */
	private RelativeLayout rltLayoutMenu;

	/**
	 * Tile backgrounds. Only the tapped tile's background is swapped, to its nav-bar drawable,
	 * when its listener starts.
	 */
	private ImageView imgScreeing;
	private ImageView imgLegalHelp;
	private ImageView imgNews;
	private ImageView imgPolls;
	private ImageView imgResources;
	private ImageView imgFAQ;

	/**
	 * Tile icons. The tapped tile's icon is made invisible when its rise animation ends. The other
	 * tiles keep theirs, because those tiles are hidden as a whole.
	 */
	private ImageView iconScreeing;
	private ImageView iconLegalHelp;
	private ImageView iconNews;
	private ImageView iconPolls;
	private ImageView iconResources;
	private ImageView iconFAQ;
	/**
	 * Logo that is hidden in the same end callback that whitens the menu container.
	 */
	private ImageView imgAppLogo;

	/**
	 * Self-reference that the anonymous inner classes pass wherever a Context or Activity is
	 * needed, such as pxToDp and switchToActivity.
	 */
	private Activity activity = HomeScreenActivity.this;
	/**
	 * Filled once in initUI and read only for heightPixels when a drop distance is worked out. Its
	 * value is not refreshed if the screen size changes later.
	 */
	private DisplayMetrics metrics;

	/**
	 * Tile labels. All six get the same typeface, and only the tapped tile's label is recentred.
	 */
	private TextView txtScreeing;
	private TextView txtLegalHelp;
	private TextView txtNews;
	private TextView txtPolls;
	private TextView txtResources;
	private TextView txtFAQ;

	/**
	 * Duration in milliseconds of the tapped tile's upward slide. The drops use their own fixed
	 * durations instead.
	 */
	private int animationTime = 500;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home_screen);

		initUI();
	}

	@Override
	protected void onResume() {
		// Calls the Facebook SDK event logger's activateApp with the given app id each time the
		// screen comes to the foreground, before the base class resumes.
		AppEventsLogger.activateApp(this, "YOUR_FACEBOOK_APP_ID");
		super.onResume();
	}

	@Override
	public void initUI() {
		super.initUI();
		rltLayoutScreeing = (RelativeLayout) findViewById(R.id.rlt_layout_screening);
		rltLayoutLegalHelp = (RelativeLayout) findViewById(R.id.rlt_layout_legal_help);
		rltLayoutNews = (RelativeLayout) findViewById(R.id.rlt_layout_news);
		rltLayoutPolls = (RelativeLayout) findViewById(R.id.rlt_layout_polls);
		rltLayoutResources = (RelativeLayout) findViewById(R.id.rlt_layout_resources);
		rltLayoutFAQ = (RelativeLayout) findViewById(R.id.rlt_layout_faq);
		rltLayoutMenu = (RelativeLayout) findViewById(R.id.rlt_layout_menu);

		// Each tile gets a separate listener class. The classes share the same flow but differ in
		// which tiles fall, in what order, and which screen opens at the end.
		rltLayoutScreeing
				.setOnClickListener(new DACAScreeingBtnListener());
		rltLayoutLegalHelp.setOnClickListener(new LegelHelBtnListener());
		rltLayoutNews.setOnClickListener(new NewsBtnClickListener());
		rltLayoutPolls.setOnClickListener(new PollBtnClickListener());
		rltLayoutResources
				.setOnClickListener(new ResourcesBtnOnCLickListener());
		rltLayoutFAQ.setOnClickListener(new FAQBtnOnClickListener());

		imgFAQ = (ImageView) findViewById(R.id.img_faq_bg);
		imgLegalHelp = (ImageView) findViewById(R.id.img_legal_help_bg);
		imgNews = (ImageView) findViewById(R.id.img_news_bg);
		imgPolls = (ImageView) findViewById(R.id.img_polls_bg);
		imgResources = (ImageView) findViewById(R.id.img_resources_bg);
		imgScreeing = (ImageView) findViewById(R.id.img_screeing_bg);

		iconFAQ = (ImageView) findViewById(R.id.img_faq_icon);
		iconLegalHelp = (ImageView) findViewById(R.id.img_legal_help_icon);
		iconNews = (ImageView) findViewById(R.id.img_news_icon);
		iconPolls = (ImageView) findViewById(R.id.img_polls_icon);
		iconResources = (ImageView) findViewById(R.id.img_resources_icon);
		iconScreeing = (ImageView) findViewById(R.id.img_screeing_icon);
		imgAppLogo = (ImageView) findViewById(R.id.img_app_logo);
		// Only heightPixels is used later. It is captured here so the drop methods do not fetch
		// metrics again on every step.
		metrics = getDisplayMetrisc(activity);
		txtScreeing = (TextView) findViewById(R.id.txt_screeing);
		txtLegalHelp = (TextView) findViewById(R.id.txt_legel_help);
		txtNews = (TextView) findViewById(R.id.txt_news);
		txtPolls = (TextView) findViewById(R.id.txt_polls);
		txtResources = (TextView) findViewById(R.id.txt_resources);
		txtFAQ = (TextView) findViewById(R.id.txt_faq);
		// tfSanchezregular is inherited from AbstractActivity and has to be ready by this point,
		// since the superclass initUI has already run.
		txtScreeing.setTypeface(tfSanchezregular);
		txtLegalHelp.setTypeface(tfSanchezregular);
		txtNews.setTypeface(tfSanchezregular);
		txtPolls.setTypeface(tfSanchezregular);
		txtResources.setTypeface(tfSanchezregular);
		txtFAQ.setTypeface(tfSanchezregular);

	}

	/**
	 * Handles the FAQ tile. The FAQ tile rises, then Resources, Polls, News, Legal Help and
	 * Screening drop in that order before FAQActivity opens.
	 */
	class FAQBtnOnClickListener implements OnClickListener {
		@Override
		public void onClick(View v) {

			// Turns off clicking on all seven containers so a second tap cannot start another
			// overlapping cascade. Nothing in this class turns clicking back on.
			rltLayoutScreeing.setClickable(false);
			rltLayoutLegalHelp.setClickable(false);
			rltLayoutNews.setClickable(false);
			rltLayoutPolls.setClickable(false);
			rltLayoutResources.setClickable(false);
			rltLayoutFAQ.setClickable(false);
			rltLayoutMenu.setClickable(false);

			// The tapped tile switches to its nav-bar artwork and its label is centred before the
			// slide begins, so the change shows for the whole rise.
			imgFAQ.setImageResource(R.drawable.nav_bar_faq);
			txtFAQ.setGravity(Gravity.CENTER);
			// The cast assumes the tapped view sits directly inside a RelativeLayout. Any other
			// parent would make this line throw ClassCastException.
			LayoutParams lp = (android.widget.RelativeLayout.LayoutParams) v
					.getLayoutParams();
			// A negative delta moves the tile up by exactly its top margin. For example, topMargin
			// 240 gives a translation from 0 to -240 px over animationTime.
			int ani = lp.topMargin * -1;

			final TranslateAnimation animation = new TranslateAnimation(0, 0, 0,
					ani);
			animation.setDuration(animationTime);
			// Brings the tile to the top of its parent's drawing order so the other tiles pass
			// behind it as they drop.
			rltLayoutFAQ.bringToFront();
			rltLayoutFAQ.startAnimation(animation);

			// The listener is attached after startAnimation, yet it still receives
			// onAnimationStart, because the animation only begins on the next draw pass, which
			// runs after this handler returns.
			animation.setAnimationListener(new AnimationListener() {

				@Override
				public void onAnimationStart(Animation arg0) {
					// The first drop begins 200 ms after the rise starts, while the tile is still
					// moving. onTick is empty, so the 100 ms interval has no visible effect.
					CountDownTimer countDownTimer = new CountDownTimer(200, 100) {
						@Override
						public void onTick(long millisUntilFinished) {
						}

						@Override
						public void onFinish() {
							startAnimation6();
						}
					};
					countDownTimer.start();
				}

				@Override
				public void onAnimationRepeat(Animation arg0) {
				}

				@Override
				public void onAnimationEnd(Animation arg0) {
					// This runs once the rise has finished: the icon is hidden, fill-after is set
					// on the rise animation, the menu turns white and the logo disappears.
					iconFAQ.setVisibility(View.INVISIBLE);
					animation.setFillAfter(true);
					rltLayoutMenu.setBackgroundResource(R.color.white);
					imgAppLogo.setVisibility(View.INVISIBLE);
				}
			});
		}

		/**
		 * Drops the Resources tile toward the bottom. The distance is the scaled height minus the
		 * tile's top margin and height. For example, heightPixels 1280 at density 2.0 gives
		 * (1280-38)*2 = 2484, and with margin 300 and height 150 the delta is 2034 px.
		 */
		protected void startAnimation6() {
			LayoutParams lp = (android.widget.RelativeLayout.LayoutParams) rltLayoutResources
					.getLayoutParams();
			int ani = lp.topMargin;
			// The 38 pixels are taken off the raw display height before scaling. That same offset
			// is used in every drop method.
			int screenHeigth = metrics.heightPixels - 38;
			// pxToDp multiplies by the display density, so on screens denser than 1.0 the distance
			// grows past the raw pixel height.
			float heigthInDp = pxToDp(screenHeigth, activity);

			TranslateAnimation animation6 = new TranslateAnimation(0, 0, 0,
					heigthInDp - ani - rltLayoutResources.getHeight());
			// The longest drop comes first. Because later drops are shorter and start 80 ms apart,
			// the FAQ cascade ends in reverse order: Resources at about 1830 ms, Polls 1600, News
			// 1420, Legal Help 1300 and Screening 1220 ms after this drop starts.
			animation6.setDuration(1830);
			rltLayoutResources.startAnimation(animation6);

			animation6.setAnimationListener(new AnimationListener() {

				@Override
				public void onAnimationStart(Animation arg0) {
					// Starts the next drop 80 ms after this one begins, which is how the drops
					// overlap. onTick is empty, so the 10 ms interval does nothing.
					CountDownTimer countDownTimer = new CountDownTimer(80, 10) {
						@Override
						public void onTick(long millisUntilFinished) {
						}

						@Override
						public void onFinish() {
							startAnimation5();
						}
					};
					countDownTimer.start();
				}

				@Override
				public void onAnimationRepeat(Animation arg0) {
				}

				@Override
				public void onAnimationEnd(Animation arg0) {
					// A TranslateAnimation without fill-after puts the view back where it started
					// when it ends. Hiding the tile here keeps it from reappearing in its menu
					// slot.
					rltLayoutResources.setVisibility(View.INVISIBLE);

				}
			});
		}

		/**
		 * Second drop, applied to Polls with the same distance formula and a 1520 ms duration. It
		 * moves the chain on to News.
		 */
		private void startAnimation5() {
			LayoutParams lp = (android.widget.RelativeLayout.LayoutParams) rltLayoutPolls
					.getLayoutParams();
			int ani = lp.topMargin;
			int screenHeigth = metrics.heightPixels - 38;
			float heigthInDp = pxToDp(screenHeigth, activity);

			TranslateAnimation animation5 = new TranslateAnimation(0, 0, 0,
					heigthInDp - ani - rltLayoutPolls.getHeight());
			animation5.setDuration(1520);
			rltLayoutPolls.startAnimation(animation5);

			animation5.setAnimationListener(new AnimationListener() {

				@Override
				public void onAnimationStart(Animation arg0) {
					// The interval is longer than the 80 ms countdown, so onFinish fires once
					// after 80 ms and onTick is never needed.
					CountDownTimer countDownTimer = new CountDownTimer(80, 100) {
						@Override
						public void onTick(long millisUntilFinished) {
						}

						@Override
						public void onFinish() {
							startAnimation4();
						}
					};
					countDownTimer.start();
				}

				@Override
				public void onAnimationRepeat(Animation arg0) {
				}

				@Override
				public void onAnimationEnd(Animation arg0) {
					// Hidden when the slide ends, for the same snap-back reason given for the
					// Resources drop.
					rltLayoutPolls.setVisibility(View.INVISIBLE);

				}
			});
		}

		/**
		 * Third drop, applied to News over 1260 ms. It hands off to the Legal Help drop.
		 */
		private void startAnimation4() {
			LayoutParams lp = (android.widget.RelativeLayout.LayoutParams) rltLayoutNews
					.getLayoutParams();
			int ani = lp.topMargin;
			int screenHeigth = metrics.heightPixels - 38;

			float heigthInDp = pxToDp(screenHeigth, activity);
			TranslateAnimation animation4 = new TranslateAnimation(0, 0, 0,
					heigthInDp - ani - rltLayoutNews.getHeight());
			animation4.setDuration(1260);
			rltLayoutNews.startAnimation(animation4);

			animation4.setAnimationListener(new AnimationListener() {

				@Override
				public void onAnimationStart(Animation arg0) {
					CountDownTimer countDownTimer = new CountDownTimer(80, 100) {
						@Override
						public void onTick(long millisUntilFinished) {
						}

						@Override
						public void onFinish() {
							startAnimation3();
						}
					};
					countDownTimer.start();
				}

				@Override
				public void onAnimationRepeat(Animation arg0) {
				}

				@Override
				public void onAnimationEnd(Animation arg0) {
					rltLayoutNews.setVisibility(View.INVISIBLE);
				}
			});
		}

		/**
		 * Fourth drop, applied to Legal Help over 1060 ms. It hands off to the final Screening
		 * drop.
		 */
		private void startAnimation3() {
			LayoutParams lp = (android.widget.RelativeLayout.LayoutParams) rltLayoutLegalHelp
					.getLayoutParams();
			int ani = lp.topMargin;
			int screenHeigth = metrics.heightPixels - 38;

			float heigthInDp = pxToDp(screenHeigth, activity);
			TranslateAnimation animation3 = new TranslateAnimation(0, 0, 0,
					heigthInDp - ani - rltLayoutLegalHelp.getHeight());
			animation3.setDuration(1060);
			rltLayoutLegalHelp.startAnimation(animation3);
			animation3.setAnimationListener(new AnimationListener() {
				@Override
				public void onAnimationStart(Animation arg0) {
					CountDownTimer countDownTimer = new CountDownTimer(80, 100) {
						@Override
						public void onTick(long millisUntilFinished) {
						}

						@Override
						public void onFinish() {
							startAnimation2();
						}
					};
					countDownTimer.start();
				}

				@Override
				public void onAnimationRepeat(Animation arg0) {
				}

				@Override
				public void onAnimationEnd(Animation arg0) {
					rltLayoutLegalHelp.setVisibility(View.INVISIBLE);
				}
			});
		}

		/**
		 * Final drop, applied to Screening over 900 ms. Its start callback sets up the screen
		 * switch, not another drop.
		 */
		private void startAnimation2() {
			LayoutParams lp = (android.widget.RelativeLayout.LayoutParams) rltLayoutScreeing
					.getLayoutParams();
			int ani = lp.topMargin;
			int screenHeigth = metrics.heightPixels - 38;

			float heightInDp = pxToDp(screenHeigth, activity);
			TranslateAnimation animation2 = new TranslateAnimation(0, 0, 0,
					heightInDp - ani - rltLayoutScreeing.getHeight());

			animation2.setDuration(900);
			rltLayoutScreeing.startAnimation(animation2);

			animation2.setAnimationListener(new AnimationListener() {
				@Override
				public void onAnimationStart(Animation arg0) {
					// Waits 500 ms from the start of this drop and then leaves. Counting from the
					// tap, that is about 200 + 4×80 + 500 = 1020 ms, so the switch happens before
					// most of the 900 ms to 1830 ms drops have finished.
					CountDownTimer countDownTimer = new CountDownTimer(500, 100) {
						@Override
						public void onTick(long millisUntilFinished) {
						}

						@Override
						public void onFinish() {
							// This tile is hidden partway through its 900 ms slide, right before
							// the switch, because its own end callback does nothing.
							rltLayoutScreeing.setVisibility(View.INVISIBLE);
							// The last step of the FAQ cascade opens FAQActivity through the
							// inherited switchToActivity with a null third argument.
							switchToActivity(activity, FAQActivity.class, null);
						}
					};
					countDownTimer.start();
				}

				@Override
				public void onAnimationRepeat(Animation arg0) {
				}

				// Left empty, because hiding and the screen switch are driven by the 500 ms timer
				// above, not by the end of this slide.
				@Override
				public void onAnimationEnd(Animation arg0) {
				}
			});
		}
	}

	/**
	 * Handles the Legal Help tile. Legal Help rises, then FAQ, Resources, Polls, News and
	 * Screening drop before LegalHelpActivity opens.
	 */
	class LegelHelBtnListener implements OnClickListener {
		@Override
		public void onClick(View v) {

			// Same seven-container lock as the FAQ listener, set before anything animates.
			rltLayoutScreeing.setClickable(false);
			rltLayoutLegalHelp.setClickable(false);
			rltLayoutNews.setClickable(false);
			rltLayoutPolls.setClickable(false);
			rltLayoutResources.setClickable(false);
			rltLayoutFAQ.setClickable(false);
			rltLayoutMenu.setClickable(false);

			// The tapped Legal Help tile shows its help nav-bar artwork and a centred label while
			// it rises.
			imgLegalHelp.setImageResource(R.drawable.nav_bar_help);
			txtLegalHelp.setGravity(Gravity.CENTER);
			LayoutParams lp = (android.widget.RelativeLayout.LayoutParams) v
					.getLayoutParams();
			// Rise distance taken from the tapped view's own top margin, negated so the tile moves
			// upward by that margin.
			int ani = lp.topMargin * -1;

			final TranslateAnimation animation = new TranslateAnimation(0, 0, 0,
					ani);
			animation.setDuration(animationTime);
			// Kept in front so the five falling tiles are drawn beneath it.
			rltLayoutLegalHelp.bringToFront();
			rltLayoutLegalHelp.startAnimation(animation);

			animation.setAnimationListener(new AnimationListener() {

				@Override
				public void onAnimationStart(Animation arg0) {
					// The same 200 ms head start as the other listeners, measured from the rise's
					// start callback.
					CountDownTimer countDownTimer = new CountDownTimer(200, 100) {

						@Override
						public void onTick(long millisUntilFinished) {
						}

						@Override
						public void onFinish() {
							startAnimation6();
						}
					};
					countDownTimer.start();
				}

				@Override
				public void onAnimationRepeat(Animation arg0) {
				}

				@Override
				public void onAnimationEnd(Animation arg0) {
					// Completes the rise: icon hidden, menu white, logo hidden, matching the other
					// tiles' end handling.
					iconLegalHelp.setVisibility(View.INVISIBLE);
					animation.setFillAfter(true);
					rltLayoutMenu.setBackgroundResource(R.color.white);
					imgAppLogo.setVisibility(View.INVISIBLE);
				}
			});
		}

		/**
		 * In this listener the first tile to fall is FAQ, with the shared 1830 ms duration and the
		 * density-scaled height formula.
		 */
		protected void startAnimation6() {
			LayoutParams lp = (android.widget.RelativeLayout.LayoutParams) rltLayoutFAQ
					.getLayoutParams();
			int ani = lp.topMargin;
			// The same 38-pixel reduction of heightPixels applies here before scaling.
			int screeen_height = metrics.heightPixels - 38;
			float height_in_dp = pxToDp(screeen_height, activity);

			TranslateAnimation animation6 = new TranslateAnimation(0, 0, 0,
					height_in_dp - ani - rltLayoutFAQ.getHeight());
			animation6.setDuration(1830);
			rltLayoutFAQ.startAnimation(animation6);

			animation6.setAnimationListener(new AnimationListener() {

				@Override
				public void onAnimationStart(Animation arg0) {
					// Next drop after 80 ms. The empty onTick makes the 10 ms interval irrelevant.
					CountDownTimer countDownTimer = new CountDownTimer(80, 10) {

						@Override
						public void onTick(long millisUntilFinished) {
						}

						@Override
						public void onFinish() {
							startAnimation5();
						}
					};
					countDownTimer.start();
				}

				@Override
				public void onAnimationRepeat(Animation arg0) {
				}

				@Override
				public void onAnimationEnd(Animation arg0) {
					// Hides FAQ when its slide ends so it does not snap back into place.
					rltLayoutFAQ.setVisibility(View.INVISIBLE);
				}
			});
		}

		/**
		 * Resources falls second here, over 1520 ms, and then passes control to the Polls drop.
		 */
		private void startAnimation5() {
			LayoutParams lp = (android.widget.RelativeLayout.LayoutParams) rltLayoutResources
					.getLayoutParams();
			int ani = lp.topMargin;
			int screeen_height = metrics.heightPixels - 38;
			float height_in_dp = pxToDp(screeen_height, activity);

			TranslateAnimation animation5 = new TranslateAnimation(0, 0, 0,
					height_in_dp - ani - rltLayoutResources.getHeight());
			animation5.setDuration(1520);
			rltLayoutResources.startAnimation(animation5);

			animation5.setAnimationListener(new AnimationListener() {

				@Override
				public void onAnimationStart(Animation arg0) {
					CountDownTimer countDownTimer = new CountDownTimer(80, 100) {

						@Override
						public void onTick(long millisUntilFinished) {
						}

						@Override
						public void onFinish() {
							startAnimation4();
						}
					};
					countDownTimer.start();
				}

				@Override
				public void onAnimationRepeat(Animation arg0) {
				}

				@Override
				public void onAnimationEnd(Animation arg0) {
					rltLayoutResources.setVisibility(View.INVISIBLE);
				}
			});
		}

		/**
		 * Polls falls third, over 1260 ms, and chains to News.
		 */
		private void startAnimation4() {
			LayoutParams lp = (android.widget.RelativeLayout.LayoutParams) rltLayoutPolls
					.getLayoutParams();
			int ani = lp.topMargin;
			int screeen_height = metrics.heightPixels - 38;
			float height_in_dp = pxToDp(screeen_height, activity);

			TranslateAnimation animation4 = new TranslateAnimation(0, 0, 0,
					height_in_dp - ani - rltLayoutPolls.getHeight());
			animation4.setDuration(1260);
			rltLayoutPolls.startAnimation(animation4);

			animation4.setAnimationListener(new AnimationListener() {

				@Override
				public void onAnimationStart(Animation arg0) {
					CountDownTimer countDownTimer = new CountDownTimer(80, 100) {

						@Override
						public void onTick(long millisUntilFinished) {
						}

						@Override
						public void onFinish() {
							startAnimation3();
						}
					};
					countDownTimer.start();
				}

				@Override
				public void onAnimationRepeat(Animation arg0) {
				}

				@Override
				public void onAnimationEnd(Animation arg0) {
					rltLayoutPolls.setVisibility(View.INVISIBLE);
				}
			});

		}

		/**
		 * News falls fourth, over 1060 ms. It is the last drop before Screening.
		 */
		private void startAnimation3() {
			LayoutParams lp = (android.widget.RelativeLayout.LayoutParams) rltLayoutNews
					.getLayoutParams();
			int ani = lp.topMargin;
			int screeen_height = metrics.heightPixels - 38;
			float height_in_dp = pxToDp(screeen_height, activity);

			TranslateAnimation animation3 = new TranslateAnimation(0, 0, 0,
					height_in_dp - ani - rltLayoutNews.getHeight());
			animation3.setDuration(1060);
			rltLayoutNews.startAnimation(animation3);

			animation3.setAnimationListener(new AnimationListener() {

				@Override
				public void onAnimationStart(Animation arg0) {
					CountDownTimer countDownTimer = new CountDownTimer(80, 100) {

						@Override
						public void onTick(long millisUntilFinished) {
						}

						@Override
						public void onFinish() {
							startAnimation2();
						}
					};
					countDownTimer.start();
				}

				@Override
				public void onAnimationRepeat(Animation arg0) {
				}

				@Override
				public void onAnimationEnd(Animation arg0) {
					rltLayoutNews.setVisibility(View.INVISIBLE);
				}
			});

		}

		/**
		 * Screening falls last over 900 ms. Its 500 ms timer leads to the Legal Help screen.
		 */
		private void startAnimation2() {
			LayoutParams lp = (android.widget.RelativeLayout.LayoutParams) rltLayoutScreeing
					.getLayoutParams();
			int ani = lp.topMargin;
			int screeen_height = metrics.heightPixels - 38;
			float height_in_dp = pxToDp(screeen_height, activity);

			TranslateAnimation animation2 = new TranslateAnimation(0, 0, 0,
					height_in_dp - ani - rltLayoutScreeing.getHeight());
			animation2.setDuration(900);
			rltLayoutScreeing.startAnimation(animation2);

			animation2.setAnimationListener(new AnimationListener() {

				@Override
				public void onAnimationStart(Animation arg0) {
					CountDownTimer countDownTimer = new CountDownTimer(500, 100) {

						@Override
						public void onTick(long millisUntilFinished) {
						}

						@Override
						public void onFinish() {
							// Screening is hidden as the cascade finishes, 500 ms into its slide.
							rltLayoutScreeing.setVisibility(View.INVISIBLE);
							// Opens LegalHelpActivity, passing null as the third argument, just as
							// the other listeners do.
							switchToActivity(activity,
									LegalHelpActivity.class, null);
						}
					};
					countDownTimer.start();
				}

				@Override
				public void onAnimationRepeat(Animation arg0) {
				}

				@Override
				public void onAnimationEnd(Animation arg0) {
				}
			});
		}
	}

	/**
	 * Handles the News tile. News rises, then FAQ, Resources, Polls, Legal Help and Screening drop
	 * before DACANewsActivity opens.
	 */
	class NewsBtnClickListener implements OnClickListener {
		@Override
		public void onClick(View v) {

			// Locks all seven containers so the running cascade cannot be interrupted by another
			// tap.
			rltLayoutScreeing.setClickable(false);
			rltLayoutLegalHelp.setClickable(false);
			rltLayoutNews.setClickable(false);
			rltLayoutPolls.setClickable(false);
			rltLayoutResources.setClickable(false);
			rltLayoutFAQ.setClickable(false);
			rltLayoutMenu.setClickable(false);

			// Swaps in the news nav-bar image and centres the label for the tile that rises.
			imgNews.setImageResource(R.drawable.nav_bar_news);
			txtNews.setGravity(Gravity.CENTER);
			LayoutParams lp = (android.widget.RelativeLayout.LayoutParams) v
					.getLayoutParams();
			// For example, a News tile with topMargin 480 slides from 0 to -480 px.
			int ani = lp.topMargin * -1;

			final TranslateAnimation animation = new TranslateAnimation(0, 0, 0,
					ani);
			animation.setDuration(animationTime);
			// Draws News above its siblings while they fall.
			rltLayoutNews.bringToFront();
			rltLayoutNews.startAnimation(animation);

			animation.setAnimationListener(new AnimationListener() {

				@Override
				public void onAnimationStart(Animation arg0) {
					// The first drop is scheduled 200 ms after the rise is first drawn.
					CountDownTimer countDownTimer = new CountDownTimer(200, 100) {
						@Override
						public void onTick(long millisUntilFinished) {
						}

						@Override
						public void onFinish() {
							startAnimation6();
						}
					};
					countDownTimer.start();
				}

				@Override
				public void onAnimationRepeat(Animation arg0) {
				}

				@Override
				public void onAnimationEnd(Animation arg0) {
					// When the rise ends, the tile icon, the logo and the menu background change
					// together.
					iconNews.setVisibility(View.INVISIBLE);
					animation.setFillAfter(true);
					rltLayoutMenu.setBackgroundResource(R.color.white);
					imgAppLogo.setVisibility(View.INVISIBLE);
				}
			});
		}

		/**
		 * FAQ leads this cascade, over 1830 ms, toward the density-scaled bottom offset.
		 */
		protected void startAnimation6() {
			LayoutParams lp = (android.widget.RelativeLayout.LayoutParams) rltLayoutFAQ
					.getLayoutParams();
			int ani = lp.topMargin;
			int screeen_height = metrics.heightPixels - 38;
			float height_in_dp = pxToDp(screeen_height, activity);

			TranslateAnimation animation6 = new TranslateAnimation(0, 0, 0,
					height_in_dp - ani - rltLayoutFAQ.getHeight());
			animation6.setDuration(1830);
			rltLayoutFAQ.startAnimation(animation6);

			animation6.setAnimationListener(new AnimationListener() {

				@Override
				public void onAnimationStart(Animation arg0) {
					// Chains to the Resources drop 80 ms after FAQ begins falling.
					CountDownTimer countDownTimer = new CountDownTimer(80, 10) {
						@Override
						public void onTick(long millisUntilFinished) {
						}

						@Override
						public void onFinish() {
							startAnimation5();
						}
					};
					countDownTimer.start();
				}

				@Override
				public void onAnimationRepeat(Animation arg0) {
				}

				@Override
				public void onAnimationEnd(Animation arg0) {
					rltLayoutFAQ.setVisibility(View.INVISIBLE);
				}
			});
		}

		/**
		 * Resources follows over 1520 ms, then Polls.
		 */
		private void startAnimation5() {
			LayoutParams lp = (android.widget.RelativeLayout.LayoutParams) rltLayoutResources
					.getLayoutParams();
			int ani = lp.topMargin;
			int screeen_height = metrics.heightPixels - 38;
			float height_in_dp = pxToDp(screeen_height, activity);

			TranslateAnimation animation5 = new TranslateAnimation(0, 0, 0,
					height_in_dp - ani - rltLayoutResources.getHeight());
			animation5.setDuration(1520);
			rltLayoutResources.startAnimation(animation5);

			animation5.setAnimationListener(new AnimationListener() {

				@Override
				public void onAnimationStart(Animation arg0) {
					CountDownTimer countDownTimer = new CountDownTimer(80, 100) {

						@Override
						public void onTick(long millisUntilFinished) {
						}

						@Override
						public void onFinish() {
							startAnimation4();
						}
					};
					countDownTimer.start();
				}

				@Override
				public void onAnimationRepeat(Animation arg0) {
				}

				@Override
				public void onAnimationEnd(Animation arg0) {
					rltLayoutResources.setVisibility(View.INVISIBLE);
				}
			});
		}

		/**
		 * Polls follows over 1260 ms, then Legal Help.
		 */
		private void startAnimation4() {
			LayoutParams lp = (android.widget.RelativeLayout.LayoutParams) rltLayoutPolls
					.getLayoutParams();
			int ani = lp.topMargin;
			int screeen_height = metrics.heightPixels - 38;
			float height_in_dp = pxToDp(screeen_height, activity);

			TranslateAnimation animation4 = new TranslateAnimation(0, 0, 0,
					height_in_dp - ani - rltLayoutPolls.getHeight());
			animation4.setDuration(1260);
			rltLayoutPolls.startAnimation(animation4);

			animation4.setAnimationListener(new AnimationListener() {

				@Override
				public void onAnimationStart(Animation arg0) {
					CountDownTimer countDownTimer = new CountDownTimer(80, 100) {

						@Override
						public void onTick(long millisUntilFinished) {
						}

						@Override
						public void onFinish() {
							startAnimation3();
						}
					};
					countDownTimer.start();
				}

				@Override
				public void onAnimationRepeat(Animation arg0) {
				}

				@Override
				public void onAnimationEnd(Animation arg0) {
					rltLayoutPolls.setVisibility(View.INVISIBLE);
				}
			});

		}

		/**
		 * Legal Help falls over 1000 ms in this listener, against 1060 ms in the Poll and
		 * Resources listeners and in the FAQ listener.
		 */
		private void startAnimation3() {
			LayoutParams lp = (android.widget.RelativeLayout.LayoutParams) rltLayoutLegalHelp
					.getLayoutParams();
			int ani = lp.topMargin;
			int screenHeight = metrics.heightPixels - 38;
			float heightInDp = pxToDp(screenHeight, activity);

			TranslateAnimation animation3 = new TranslateAnimation(0, 0, 0,
					heightInDp - ani - rltLayoutLegalHelp.getHeight());
			// With an 80 ms stagger this slide ends about 1240 ms after the first drop started,
			// and the 900 ms Screening slide ends about 1220 ms after it.
			animation3.setDuration(1000);
			rltLayoutLegalHelp.startAnimation(animation3);

			animation3.setAnimationListener(new AnimationListener() {

				@Override
				public void onAnimationStart(Animation arg0) {
					CountDownTimer countDownTimer = new CountDownTimer(80, 100) {

						@Override
						public void onTick(long millisUntilFinished) {
						}

						@Override
						public void onFinish() {
							startAnimation2();
						}
					};
					countDownTimer.start();
				}

				@Override
				public void onAnimationRepeat(Animation arg0) {
				}

				@Override
				public void onAnimationEnd(Animation arg0) {
					rltLayoutLegalHelp.setVisibility(View.INVISIBLE);
				}
			});
		}

		/**
		 * Screening closes the News cascade over 900 ms, and its timer opens the news screen.
		 */
		private void startAnimation2() {
			LayoutParams lp = (android.widget.RelativeLayout.LayoutParams) rltLayoutScreeing
					.getLayoutParams();
			int ani = lp.topMargin;
			int screenHeight = metrics.heightPixels - 38;
			float heightInDp = pxToDp(screenHeight, activity);

			TranslateAnimation animation2 = new TranslateAnimation(0, 0, 0,
					heightInDp - ani - rltLayoutScreeing.getHeight());
			animation2.setDuration(900);
			rltLayoutScreeing.startAnimation(animation2);

			animation2.setAnimationListener(new AnimationListener() {
				@Override
				public void onAnimationStart(Animation arg0) {
					CountDownTimer countDownTimer = new CountDownTimer(500, 100) {

						@Override
						public void onTick(long millisUntilFinished) {
						}

						@Override
						public void onFinish() {
							// Hidden just before the switch, since this slide's end callback is
							// empty.
							rltLayoutScreeing.setVisibility(View.INVISIBLE);
							// Opens DACANewsActivity through the inherited helper.
							switchToActivity(activity, DACANewsActivity.class,
									null);
						}
					};
					countDownTimer.start();
				}

				@Override
				public void onAnimationRepeat(Animation arg0) {
				}

				@Override
				public void onAnimationEnd(Animation arg0) {
				}
			});
		}
	}

	/**
	 * Handles the Polls tile. Polls rises, then FAQ, Resources, News, Legal Help and Screening
	 * drop before DACAPollsActivity opens.
	 */
	class PollBtnClickListener implements OnClickListener {
		@Override
		public void onClick(View v) {

			// Disables every container, including the tapped one, so the same tile cannot restart
			// its own animation.
			rltLayoutScreeing.setClickable(false);
			rltLayoutLegalHelp.setClickable(false);
			rltLayoutNews.setClickable(false);
			rltLayoutPolls.setClickable(false);
			rltLayoutResources.setClickable(false);
			rltLayoutFAQ.setClickable(false);
			rltLayoutMenu.setClickable(false);

			// Polls shows its nav-bar artwork and a centred label during its rise.
			imgPolls.setImageResource(R.drawable.nav_bar_polls);
			txtPolls.setGravity(Gravity.CENTER);
			LayoutParams lp = (android.widget.RelativeLayout.LayoutParams) v
					.getLayoutParams();
			// The negated top margin lifts the Polls tile by the same number of pixels it sits
			// below its layout origin.
			int ani = lp.topMargin * -1;

			final TranslateAnimation animation = new TranslateAnimation(0, 0, 0,
					ani);
			animation.setDuration(animationTime);
			// Polls is brought to the front so the falling tiles pass under it.
			rltLayoutPolls.bringToFront();
			rltLayoutPolls.startAnimation(animation);

			animation.setAnimationListener(new AnimationListener() {

				@Override
				public void onAnimationStart(Animation arg0) {

					// The 200 ms delay means the drops begin before the 500 ms rise is over.
					CountDownTimer countDownTimer = new CountDownTimer(200, 100) {
						@Override
						public void onTick(long millisUntilFinished) {
						}

						@Override
						public void onFinish() {
							startAnimation6();
						}
					};
					countDownTimer.start();
				}

				@Override
				public void onAnimationRepeat(Animation arg0) {
				}

				@Override
				public void onAnimationEnd(Animation arg0) {
					// The same end-of-rise changes as the other listeners, applied to the Polls
					// icon.
					iconPolls.setVisibility(View.INVISIBLE);
					animation.setFillAfter(true);
					rltLayoutMenu.setBackgroundResource(R.color.white);
					imgAppLogo.setVisibility(View.INVISIBLE);
				}
			});
		}

		/**
		 * FAQ falls first in the Polls cascade, over 1830 ms.
		 */
		protected void startAnimation6() {
			LayoutParams lp = (android.widget.RelativeLayout.LayoutParams) rltLayoutFAQ
					.getLayoutParams();
			int ani = lp.topMargin;
			int screenHeight = metrics.heightPixels - 38;
			float heightInDp = pxToDp(screenHeight, activity);

			TranslateAnimation animation6 = new TranslateAnimation(0, 0, 0,
					heightInDp - ani - rltLayoutFAQ.getHeight());
			animation6.setDuration(1830);
			rltLayoutFAQ.startAnimation(animation6);

			animation6.setAnimationListener(new AnimationListener() {

				@Override
				public void onAnimationStart(Animation arg0) {

					CountDownTimer countDownTimer = new CountDownTimer(80, 10) {
						@Override
						public void onTick(long millisUntilFinished) {
						}

						@Override
						public void onFinish() {
							startAnimation5();
						}
					};
					countDownTimer.start();
				}

				@Override
				public void onAnimationRepeat(Animation arg0) {
				}

				@Override
				public void onAnimationEnd(Animation arg0) {
					rltLayoutFAQ.setVisibility(View.INVISIBLE);
				}
			});
		}

		/**
		 * Resources falls second, over 1520 ms, and leads to News.
		 */
		private void startAnimation5() {
			LayoutParams lp = (android.widget.RelativeLayout.LayoutParams) rltLayoutResources
					.getLayoutParams();
			int ani = lp.topMargin;
			int screeen_height = metrics.heightPixels - 38;
			float height_in_dp = pxToDp(screeen_height, activity);

			TranslateAnimation animation5 = new TranslateAnimation(0, 0, 0,
					height_in_dp - ani - rltLayoutResources.getHeight());
			animation5.setDuration(1520);
			rltLayoutResources.startAnimation(animation5);

			animation5.setAnimationListener(new AnimationListener() {

				@Override
				public void onAnimationStart(Animation arg0) {
					CountDownTimer countDownTimer = new CountDownTimer(80, 100) {

						@Override
						public void onTick(long millisUntilFinished) {
						}

						@Override
						public void onFinish() {
							startAnimation4();
						}
					};
					countDownTimer.start();
				}

				@Override
				public void onAnimationRepeat(Animation arg0) {
				}

				@Override
				public void onAnimationEnd(Animation arg0) {
					rltLayoutResources.setVisibility(View.INVISIBLE);
				}
			});
		}

		/**
		 * News falls third, over 1260 ms. The raw height is again reduced by 38 before density
		 * scaling.
		 */
		private void startAnimation4() {
			LayoutParams lp = (android.widget.RelativeLayout.LayoutParams) rltLayoutNews
					.getLayoutParams();
			int ani = lp.topMargin;
			int heigthInPixle = metrics.heightPixels - 38;
			float heigthInDp = pxToDp(heigthInPixle, activity);

			TranslateAnimation animation4 = new TranslateAnimation(0, 0, 0,
					heigthInDp - ani - rltLayoutNews.getHeight());
			animation4.setDuration(1260);
			rltLayoutNews.startAnimation(animation4);

			animation4.setAnimationListener(new AnimationListener() {

				@Override
				public void onAnimationStart(Animation arg0) {
					CountDownTimer countDownTimer = new CountDownTimer(80, 100) {

						@Override
						public void onTick(long millisUntilFinished) {
						}

						@Override
						public void onFinish() {
							startAnimation3();
						}
					};
					countDownTimer.start();

				}

				@Override
				public void onAnimationRepeat(Animation arg0) {
				}

				@Override
				public void onAnimationEnd(Animation arg0) {
					rltLayoutNews.setVisibility(View.INVISIBLE);
				}
			});

		}

		/**
		 * Legal Help falls fourth, over 1060 ms, and hands off to Screening.
		 */
		private void startAnimation3() {
			LayoutParams lp = (android.widget.RelativeLayout.LayoutParams) rltLayoutLegalHelp
					.getLayoutParams();
			int ani = lp.topMargin;
			int screenHeigth = metrics.heightPixels - 38;
			float screenHeigthInDp = pxToDp(screenHeigth, activity);

			TranslateAnimation animation3 = new TranslateAnimation(0, 0, 0,
					screenHeigthInDp - ani - rltLayoutLegalHelp.getHeight());
			animation3.setDuration(1060);
			rltLayoutLegalHelp.startAnimation(animation3);

			animation3.setAnimationListener(new AnimationListener() {

				@Override
				public void onAnimationStart(Animation arg0) {
					CountDownTimer countDownTimer = new CountDownTimer(80, 100) {
						@Override
						public void onTick(long millisUntilFinished) {
						}

						@Override
						public void onFinish() {
							startAnimation2();
						}
					};
					countDownTimer.start();

				}

				@Override
				public void onAnimationRepeat(Animation arg0) {
				}

				@Override
				public void onAnimationEnd(Animation arg0) {
					rltLayoutLegalHelp.setVisibility(View.INVISIBLE);
				}
			});
		}

		/**
		 * Screening falls last over 780 ms, which is shorter than the 900 ms in the FAQ, Legal
		 * Help, News and Resources listeners.
		 */
		private void startAnimation2() {
			LayoutParams lp = (android.widget.RelativeLayout.LayoutParams) rltLayoutScreeing
					.getLayoutParams();
			int ani = lp.topMargin;
			int screenHeigth = metrics.heightPixels - 38;

			float heightInDp = pxToDp(screenHeigth, activity);
			TranslateAnimation animation2 = new TranslateAnimation(0, 0, 0,
					heightInDp - ani - rltLayoutScreeing.getHeight());
			// At 780 ms this slide ends about 320 + 780 = 1100 ms after the first drop started,
			// while the 500 ms timer ends at about 820 ms.
			animation2.setDuration(780);
			rltLayoutScreeing.startAnimation(animation2);

			animation2.setAnimationListener(new AnimationListener() {

				@Override
				public void onAnimationStart(Animation arg0) {
					CountDownTimer countDownTimer = new CountDownTimer(500, 100) {
						@Override
						public void onTick(long millisUntilFinished) {
						}

						@Override
						public void onFinish() {
							// Screening is made invisible just before the polls screen opens.
							rltLayoutScreeing.setVisibility(View.INVISIBLE);
							// Opens DACAPollsActivity with a null third argument.
							switchToActivity(activity, DACAPollsActivity.class,
									null);
						}
					};
					countDownTimer.start();
				}

				@Override
				public void onAnimationRepeat(Animation arg0) {
				}

				@Override
				public void onAnimationEnd(Animation arg0) {
				}
			});
		}

	}

	/**
	 * Handles the Resources tile. Resources rises, then FAQ, Polls, News, Legal Help and Screening
	 * drop before ResourcesActivity opens.
	 */
	class ResourcesBtnOnCLickListener implements OnClickListener {
		@Override
		public void onClick(View v) {

			// Locks the whole menu before the Resources rise begins.
			rltLayoutScreeing.setClickable(false);
			rltLayoutLegalHelp.setClickable(false);
			rltLayoutNews.setClickable(false);
			rltLayoutPolls.setClickable(false);
			rltLayoutResources.setClickable(false);
			rltLayoutFAQ.setClickable(false);
			rltLayoutMenu.setClickable(false);

			// Resources gets its nav-bar image and a centred label for the rise.
			imgResources.setImageResource(R.drawable.nav_bar_resources);
			txtResources.setGravity(Gravity.CENTER);
			LayoutParams lp = (android.widget.RelativeLayout.LayoutParams) v
					.getLayoutParams();
			// A topMargin of 600, for instance, makes the rise end at -600 px.
			int ani = lp.topMargin * -1;

			final TranslateAnimation animation = new TranslateAnimation(0, 0, 0,
					ani);
			animation.setDuration(animationTime);
			// Resources is drawn above the other tiles for the rest of the cascade.
			rltLayoutResources.bringToFront();
			rltLayoutResources.startAnimation(animation);

			animation.setAnimationListener(new AnimationListener() {

				@Override
				public void onAnimationStart(Animation arg0) {
					// The drop chain starts 200 ms after the rise starts.
					CountDownTimer countDownTimer = new CountDownTimer(200, 100) {
						@Override
						public void onTick(long millisUntilFinished) {
						}

						@Override
						public void onFinish() {
							startAnimation6();
						}
					};
					countDownTimer.start();

				}

				@Override
				public void onAnimationRepeat(Animation arg0) {
				}

				@Override
				public void onAnimationEnd(Animation arg0) {
					// The rise's end callback hides the Resources icon and logo and whitens the
					// menu.
					iconResources.setVisibility(View.INVISIBLE);
					animation.setFillAfter(true);
					rltLayoutMenu.setBackgroundResource(R.color.white);
					imgAppLogo.setVisibility(View.INVISIBLE);
				}
			});
		}

		/**
		 * FAQ falls first here too, over 1830 ms.
		 */
		protected void startAnimation6() {
			LayoutParams lp = (android.widget.RelativeLayout.LayoutParams) rltLayoutFAQ
					.getLayoutParams();
			int ani = lp.topMargin;
			// Raw height minus 38, then scaled by pxToDp, the same as in every other drop.
			int screenHeigth = metrics.heightPixels - 38;

			float heightInDp = pxToDp(screenHeigth, activity);
			TranslateAnimation animation6 = new TranslateAnimation(0, 0, 0,
					heightInDp - ani - rltLayoutFAQ.getHeight());
			animation6.setDuration(1830);
			rltLayoutFAQ.startAnimation(animation6);

			animation6.setAnimationListener(new AnimationListener() {

				@Override
				public void onAnimationStart(Animation arg0) {

					// Starts the Polls drop 80 ms later. The empty onTick makes the 10 ms interval
					// moot.
					CountDownTimer countDownTimer = new CountDownTimer(80, 10) {

						@Override
						public void onTick(long millisUntilFinished) {
						}

						@Override
						public void onFinish() {
							startAnimation5();
						}
					};
					countDownTimer.start();
				}

				@Override
				public void onAnimationRepeat(Animation arg0) {
				}

				@Override
				public void onAnimationEnd(Animation arg0) {
					rltLayoutFAQ.setVisibility(View.INVISIBLE);
				}
			});
		}

		/**
		 * Polls falls second in this cascade, over 1520 ms, then News.
		 */
		private void startAnimation5() {
			LayoutParams lp = (android.widget.RelativeLayout.LayoutParams) rltLayoutPolls
					.getLayoutParams();
			int ani = lp.topMargin;
			int screenHeigth = metrics.heightPixels - 38;

			float heigthInDp = pxToDp(screenHeigth, activity);
			TranslateAnimation animation5 = new TranslateAnimation(0, 0, 0,
					heigthInDp - ani - rltLayoutPolls.getHeight());
			animation5.setDuration(1520);
			rltLayoutPolls.startAnimation(animation5);

			animation5.setAnimationListener(new AnimationListener() {

				@Override
				public void onAnimationStart(Animation arg0) {

					CountDownTimer countDownTimer = new CountDownTimer(80, 100) {

						@Override
						public void onTick(long millisUntilFinished) {
						}

						@Override
						public void onFinish() {
							startAnimation4();
						}
					};
					countDownTimer.start();
				}

				@Override
				public void onAnimationRepeat(Animation arg0) {

				}

				@Override
				public void onAnimationEnd(Animation arg0) {
					rltLayoutPolls.setVisibility(View.INVISIBLE);
				}
			});

		}

		/**
		 * News falls third, over 1260 ms, then Legal Help.
		 */
		private void startAnimation4() {
			LayoutParams lp = (android.widget.RelativeLayout.LayoutParams) rltLayoutNews
					.getLayoutParams();
			int ani = lp.topMargin;
			int screenHeigth = metrics.heightPixels - 38;

			float heigthInDp = pxToDp(screenHeigth, activity);
			TranslateAnimation animation4 = new TranslateAnimation(0, 0, 0,
					heigthInDp - ani - rltLayoutNews.getHeight());
			animation4.setDuration(1260);
			rltLayoutNews.startAnimation(animation4);

			animation4.setAnimationListener(new AnimationListener() {

				@Override
				public void onAnimationStart(Animation arg0) {
					CountDownTimer countDownTimer = new CountDownTimer(80, 100) {

						@Override
						public void onTick(long millisUntilFinished) {
						}

						@Override
						public void onFinish() {
							startAnimation3();
						}
					};
					countDownTimer.start();
				}

				@Override
				public void onAnimationRepeat(Animation arg0) {

				}

				@Override
				public void onAnimationEnd(Animation arg0) {
					rltLayoutNews.setVisibility(View.INVISIBLE);
				}
			});

		}

		/**
		 * Legal Help falls fourth, over 1060 ms, then Screening.
		 */
		private void startAnimation3() {
			LayoutParams lp = (android.widget.RelativeLayout.LayoutParams) rltLayoutLegalHelp
					.getLayoutParams();
			int ani = lp.topMargin;
			int screenHeigth = metrics.heightPixels - 38;

			float heigthInDp = pxToDp(screenHeigth, activity);

			TranslateAnimation animation3 = new TranslateAnimation(0, 0, 0,
					heigthInDp - ani - rltLayoutLegalHelp.getHeight());
			animation3.setDuration(1060);
			rltLayoutLegalHelp.startAnimation(animation3);

			animation3.setAnimationListener(new AnimationListener() {

				@Override
				public void onAnimationStart(Animation arg0) {
					CountDownTimer countDownTimer = new CountDownTimer(80, 100) {

						@Override
						public void onTick(long millisUntilFinished) {
						}

						@Override
						public void onFinish() {
							startAnimation2();
						}
					};
					countDownTimer.start();
				}

				@Override
				public void onAnimationRepeat(Animation arg0) {
				}

				@Override
				public void onAnimationEnd(Animation arg0) {
					rltLayoutLegalHelp.setVisibility(View.INVISIBLE);
				}
			});
		}

		/**
		 * Screening falls last over 900 ms. Its timer ends the cascade on the Resources screen.
		 */
		private void startAnimation2() {
			LayoutParams lp = (android.widget.RelativeLayout.LayoutParams) rltLayoutScreeing
					.getLayoutParams();
			int ani = lp.topMargin;
			int screenHeigth = metrics.heightPixels - 38;
			float heigthInDp = pxToDp(screenHeigth, activity);

			TranslateAnimation animation2 = new TranslateAnimation(0, 0, 0,
					heigthInDp - ani - rltLayoutScreeing.getHeight());
			animation2.setDuration(900);
			rltLayoutScreeing.startAnimation(animation2);

			animation2.setAnimationListener(new AnimationListener() {

				@Override
				public void onAnimationStart(Animation arg0) {
					CountDownTimer countDownTimer = new CountDownTimer(500, 100) {

						@Override
						public void onTick(long millisUntilFinished) {
						}

						@Override
						public void onFinish() {
							// Hidden partway through its slide, just before the switch.
							rltLayoutScreeing.setVisibility(View.INVISIBLE);
							// Opens ResourcesActivity through the inherited helper.
							switchToActivity(activity,
									ResourcesActivity.class, null);
						}
					};
					countDownTimer.start();
				}

				@Override
				public void onAnimationRepeat(Animation arg0) {
				}

				@Override
				public void onAnimationEnd(Animation arg0) {
				}
			});
		}
	}

	/**
	 * Handles the Screening tile. Screening rises, then FAQ, Resources, Polls, News and Legal Help
	 * drop before DACAScreeningActivity opens.
	 */
	class DACAScreeingBtnListener implements OnClickListener {
		@Override
		public void onClick(View v) {
			// All seven containers stop taking clicks as soon as Screening is tapped.
			rltLayoutScreeing.setClickable(false);
			rltLayoutLegalHelp.setClickable(false);
			rltLayoutNews.setClickable(false);
			rltLayoutPolls.setClickable(false);
			rltLayoutResources.setClickable(false);
			rltLayoutFAQ.setClickable(false);
			rltLayoutMenu.setClickable(false);

			// Screening shows its nav-bar image with a centred label while it rises.
			imgScreeing.setImageResource(R.drawable.nav_bar_screening);
			txtScreeing.setGravity(Gravity.CENTER);
			// Reads the margin from the Screening field instead of the click argument. Since this
			// listener is only attached to that view, the two are the same object.
			LayoutParams lp = (android.widget.RelativeLayout.LayoutParams) rltLayoutScreeing
					.getLayoutParams();
			// The negated top margin, so Screening moves up by its own margin.
			int ani = lp.topMargin * -1;

			final TranslateAnimation animation1 = new TranslateAnimation(0, 0,
					0, ani);

			animation1.setDuration(animationTime);

			// Unlike the other five listeners, this one starts the rise without calling
			// bringToFront, so Screening keeps its existing drawing order.
			rltLayoutScreeing.startAnimation(animation1);

			animation1.setAnimationListener(new AnimationListener() {

				@Override
				public void onAnimationStart(Animation arg0) {
					// Starts the FAQ drop 200 ms after the rise begins.
					CountDownTimer countDownTimer = new CountDownTimer(200, 100) {

						@Override
						public void onTick(long millisUntilFinished) {
						}

						@Override
						public void onFinish() {
							startAnimation6();
						}
					};
					countDownTimer.start();
				}

				@Override
				public void onAnimationRepeat(Animation arg0) {
				}

				@Override
				public void onAnimationEnd(Animation arg0) {
					// The end-of-rise step: the Screening icon and logo are hidden and the menu
					// background turns white.
					iconScreeing.setVisibility(View.INVISIBLE);
					animation1.setFillAfter(true);
					rltLayoutMenu.setBackgroundResource(R.color.white);
					imgAppLogo.setVisibility(View.INVISIBLE);
				}
			});
		}

		/**
		 * FAQ falls first over 1830 ms toward the scaled bottom offset.
		 */
		protected void startAnimation6() {
			LayoutParams lp = (android.widget.RelativeLayout.LayoutParams) rltLayoutFAQ
					.getLayoutParams();
			int ani = lp.topMargin;
			int screeen_height = metrics.heightPixels - 38;

			float height_in_dp = pxToDp(screeen_height, activity);
			TranslateAnimation animation6 = new TranslateAnimation(0, 0, 0,
					height_in_dp - ani - rltLayoutFAQ.getHeight());
			animation6.setDuration(1830);
			rltLayoutFAQ.startAnimation(animation6);

			animation6.setAnimationListener(new AnimationListener() {

				@Override
				public void onAnimationStart(Animation arg0) {
					// Schedules the Resources drop 80 ms after FAQ begins moving.
					CountDownTimer countDownTimer = new CountDownTimer(80, 10) {

						@Override
						public void onTick(long millisUntilFinished) {
						}

						@Override
						public void onFinish() {
							startAnimation5();
						}
					};
					countDownTimer.start();
				}

				@Override
				public void onAnimationRepeat(Animation arg0) {
				}

				@Override
				public void onAnimationEnd(Animation arg0) {
					rltLayoutFAQ.setVisibility(View.INVISIBLE);
				}
			});
		}

		/**
		 * Resources falls second, over 1520 ms, then Polls.
		 */
		private void startAnimation5() {
			LayoutParams lp = (android.widget.RelativeLayout.LayoutParams) rltLayoutResources
					.getLayoutParams();
			int ani = lp.topMargin;
			int screeen_height = metrics.heightPixels - 38;
			float height_in_dp = pxToDp(screeen_height, activity);

			TranslateAnimation animation5 = new TranslateAnimation(0, 0, 0,
					height_in_dp - ani - rltLayoutResources.getHeight());
			animation5.setDuration(1520);
			rltLayoutResources.startAnimation(animation5);

			animation5.setAnimationListener(new AnimationListener() {

				@Override
				public void onAnimationStart(Animation arg0) {
					CountDownTimer countDownTimer = new CountDownTimer(80, 100) {

						@Override
						public void onTick(long millisUntilFinished) {
						}

						@Override
						public void onFinish() {
							startAnimation4();
						}
					};
					countDownTimer.start();
				}

				@Override
				public void onAnimationRepeat(Animation arg0) {
				}

				@Override
				public void onAnimationEnd(Animation arg0) {
					rltLayoutResources.setVisibility(View.INVISIBLE);
				}
			});
		}

		/**
		 * Polls falls third, over 1260 ms, then News.
		 */
		private void startAnimation4() {
			LayoutParams lp = (android.widget.RelativeLayout.LayoutParams) rltLayoutPolls
					.getLayoutParams();
			int ani = lp.topMargin;
			int screeen_height = metrics.heightPixels - 38;
			float height_in_dp = pxToDp(screeen_height, activity);

			TranslateAnimation animation4 = new TranslateAnimation(0, 0, 0,
					height_in_dp - ani - rltLayoutPolls.getHeight());
			animation4.setDuration(1260);
			rltLayoutPolls.startAnimation(animation4);

			animation4.setAnimationListener(new AnimationListener() {

				@Override
				public void onAnimationStart(Animation arg0) {
					CountDownTimer countDownTimer = new CountDownTimer(80, 100) {

						@Override
						public void onTick(long millisUntilFinished) {
						}

						@Override
						public void onFinish() {
							startAnimation3();
						}
					};
					countDownTimer.start();
				}

				@Override
				public void onAnimationRepeat(Animation arg0) {
				}

				@Override
				public void onAnimationEnd(Animation arg0) {
					rltLayoutPolls.setVisibility(View.INVISIBLE);
				}
			});

		}

		/**
		 * News falls fourth, over 1060 ms. It hands off to the Legal Help drop instead of
		 * Screening, which is already the risen tile.
		 */
		private void startAnimation3() {
			LayoutParams lp = (android.widget.RelativeLayout.LayoutParams) rltLayoutNews
					.getLayoutParams();
			int ani = lp.topMargin;
			int screeen_height = metrics.heightPixels - 38;
			float height_in_dp = pxToDp(screeen_height, activity);

			TranslateAnimation animation3 = new TranslateAnimation(0, 0, 0,
					height_in_dp - ani - rltLayoutNews.getHeight());
			animation3.setDuration(1060);
			rltLayoutNews.startAnimation(animation3);

			animation3.setAnimationListener(new AnimationListener() {

				@Override
				public void onAnimationStart(Animation arg0) {
					CountDownTimer countDownTimer = new CountDownTimer(80, 100) {

						@Override
						public void onTick(long millisUntilFinished) {
						}

						@Override
						public void onFinish() {
							startAnimation2();
						}
					};
					countDownTimer.start();
				}

				@Override
				public void onAnimationRepeat(Animation arg0) {
				}

				@Override
				public void onAnimationEnd(Animation arg0) {
					rltLayoutNews.setVisibility(View.INVISIBLE);
				}
			});
		}

		/**
		 * Legal Help closes this cascade over 860 ms, and its 500 ms timer leads to the screening
		 * screen.
		 */
		private void startAnimation2() {
			LayoutParams lp = (android.widget.RelativeLayout.LayoutParams) rltLayoutLegalHelp
					.getLayoutParams();
			int ani = lp.topMargin;
			int screeen_height = metrics.heightPixels - 38;
			float height_in_dp = pxToDp(screeen_height, activity);

			TranslateAnimation animation2 = new TranslateAnimation(0, 0, 0,
					height_in_dp - ani - rltLayoutLegalHelp.getHeight());
			animation2.setDuration(860);
			rltLayoutLegalHelp.startAnimation(animation2);

			animation2.setAnimationListener(new AnimationListener() {

				@Override
				public void onAnimationStart(Animation arg0) {
					CountDownTimer countDownTimer = new CountDownTimer(500, 100) {

						@Override
						public void onTick(long millisUntilFinished) {
						}

						@Override
						public void onFinish() {
							// Legal Help, the last falling tile here, is the one hidden before the
							// switch.
							rltLayoutLegalHelp.setVisibility(View.INVISIBLE);
							// Opens DACAScreeningActivity with a null third argument.
							switchToActivity(activity,
									DACAScreeningActivity.class, null);
						}
					};
					countDownTimer.start();
				}

				@Override
				public void onAnimationRepeat(Animation arg0) {
				}

				@Override
				public void onAnimationEnd(Animation arg0) {
				}
			});
		}
	}

	/**
	 * Treats px as a dip value and returns it scaled by the current display density through
	 * TypedValue.applyDimension. For example, 1242 at density 2.0 returns 2484, and at density 1.0
	 * returns 1242 unchanged.
	 */
	public float pxToDp(int px, Context context) {
		// The density comes from the context's resources, not from the metrics field, though both
		// describe the same display here.
		float dp = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				(float) px, context.getResources().getDisplayMetrics());
		return dp;
	}

	@Override
	protected void onPause() {
		// Asks for no window transition animation as this screen pauses, which includes when a
		// cascade opens another screen. Without this call the platform's default transition would
		// play after the tile animation.
		super.onPause();
		overridePendingTransition(0, 0);
	}
}
