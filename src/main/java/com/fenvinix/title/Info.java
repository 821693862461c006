/*
 * Shows a credits page whose lines start mid-screen and rise 2 px per frame over the menu
 * background. It stops when all lines have passed the top, or on a tap. run() blocks the caller,
 * and each frame calls touchKeyWork(), data() and gamePaint() with a 33 ms pacing. members_hight
 * is the scroll offset all three share: a line's y is DEFAULT_HEIGHT plus its row times the font
 * height, minus that offset.
 */
package com.fenvinix.title;

import com.fenvinix.legenddimond.cn.MainActivity;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class Info{
	private boolean sleeping;
	KeyCodePerformer kcp;
	Graphics g;
	
	private Sprite menuBackSpr;	//游戏菜单背景
	private Image membersBackground;
	private short members_hight;
	
	private long frameDelay;
	private long fpsStartTime;
	private int inputDelay;
	
	private int Width;
	
	public Info(KeyCodePerformer kcp,Graphics g,Sprite menuBackSpr){
		this.kcp = kcp;
		this.g = g;
		this.menuBackSpr = menuBackSpr;
		frameDelay = 33;
		inputDelay = 0;
		dataload();
		// The offset starts at half the height, so row 0 first appears at y = H/2 (240 when H is
		// 480).
		members_hight = (short)(KeyCodePerformer.DEFAULT_HEIGHT / 2);
		// Clears a tap still pending from the screen that opened this page.
		KeyCodePerformer.isPress = false;
		// Lines are centred on Width/2, which is the real width on tall narrow screens and 320
		// otherwise.
		if(kcp.getWidth() < 380 & KeyCodePerformer.DEFAULT_HEIGHT > 430){
			Width = kcp.getWidth();
		}else{
			Width = 320;
		}
	}
	
	/**
	 * 读取资料
	 */
	private void dataload(){
		membersBackground = Image.createImage(kcp.getWidth(), KeyCodePerformer.DEFAULT_HEIGHT);
		Graphics gg = membersBackground.getGraphics();
		// Fills 10 px bands that blend from the up colour to the down colour. With H = 480 there
		// are 49 bands: i = 0 gets the up colour and i = 48 gets the down colour exactly.
		for(int i=0;i<=KeyCodePerformer.DEFAULT_HEIGHT/10;i++){
			gg.setColor((kcp.mupr-((kcp.mupr-kcp.mdownr)*i/(KeyCodePerformer.DEFAULT_HEIGHT/10))),
					(kcp.mupg-((kcp.mupg-kcp.mdowng)*i/(KeyCodePerformer.DEFAULT_HEIGHT/10))),
					(kcp.mupb-((kcp.mupb-kcp.mdownb)*i/(KeyCodePerformer.DEFAULT_HEIGHT/10))));
			gg.fillRect(0, i*10, kcp.getWidth(), 10);
		}
	}
	
	
	/**
	 * 主循环，更新数据
	 */
	public void run(){
		while(!sleeping) {
			if(!KeyCodePerformer.isPause) {
				fpsStartTime = System.currentTimeMillis();
				touchKeyWork();
				data();
				gamePaint(g);
				long fpsEndTime = System.currentTimeMillis();
				frameDelay = fpsEndTime - fpsStartTime;
				if(frameDelay <= 33L) {
					try {
						Thread.sleep(33L - frameDelay);
					}catch (InterruptedException e) {}
				}
			}
		}
	}
	
	private void data(){
		// Ends once the offset reaches H plus all rows times the font height. For example, H = 480
		// with 20 rows of 24 px ends at 960, which is 360 frames (about 12 s) after the start
		// value of 240.
		if(KeyCodePerformer.DEFAULT_HEIGHT+(kcp.linkArr.length+kcp.staffArr.length)*g.getFont().getHeight()-members_hight <= 0){
			sleeping = true;
		}
	}
	
	
	/**
	 * 存取键盘或触屏
	 */
	public void touchKeyWork(){
		if(KeyCodePerformer.isPress) {
			// A tap closes the page only after the offset has grown by 12, that is after the first
			// 6 frames. The press is cleared either way.
			if(members_hight >= KeyCodePerformer.DEFAULT_HEIGHT / 2 + 12){
				sleeping = true;
			}
			KeyCodePerformer.isPress = false;
		}
	}
	
	/**
	 * 绘制图及与其他类切换转接与控制
	 * @param g
	 */
	private void gamePaint(Graphics g){
		g.setColor(0, 0, 0);
		g.fillRect(0, 0, kcp.getWidth(), KeyCodePerformer.DEFAULT_HEIGHT);
		
		// The size is set before any getHeight() call, so the row spacing matches the drawn text.
		g.getFont().setSize(18);
		menuBackSpr.paint(g);
		g.setColor(255, 255, 255);
		
		// Rows: linkArr[0] and [1] take 0 and 1, the version name 2, the package name 3 and the
		// version code 4. linkArr[i] for i from 2 takes row i+3, and staffArr[i] takes row
		// i+linkArr.length+2.
		for(int i=0;i<2;i++){
			// Only lines with y inside -10 to H are drawn, which skips rows still below the screen
			// or already gone.
			if(KeyCodePerformer.DEFAULT_HEIGHT+g.getFont().getHeight()*i-members_hight > -10 &
					KeyCodePerformer.DEFAULT_HEIGHT+g.getFont().getHeight()*i-members_hight < KeyCodePerformer.DEFAULT_HEIGHT){
				g.drawString(kcp.linkArr[i], Width/2, KeyCodePerformer.DEFAULT_HEIGHT+g.getFont().getHeight()*i-members_hight, Graphics.TOP | Graphics.HCENTER);
			}
		}
		
		if(KeyCodePerformer.DEFAULT_HEIGHT+g.getFont().getHeight()*2-members_hight > -10 &
				KeyCodePerformer.DEFAULT_HEIGHT+g.getFont().getHeight()*2-members_hight < KeyCodePerformer.DEFAULT_HEIGHT){
			g.drawString("V"+MainActivity.pi.versionName, Width/2, KeyCodePerformer.DEFAULT_HEIGHT+g.getFont().getHeight()*2-members_hight, Graphics.TOP | Graphics.HCENTER);
		}
		if(KeyCodePerformer.DEFAULT_HEIGHT+g.getFont().getHeight()*3-members_hight > -10 &
				KeyCodePerformer.DEFAULT_HEIGHT+g.getFont().getHeight()*3-members_hight < KeyCodePerformer.DEFAULT_HEIGHT){
			g.drawString(MainActivity.pn, Width/2, KeyCodePerformer.DEFAULT_HEIGHT+g.getFont().getHeight()*3-members_hight, Graphics.TOP | Graphics.HCENTER);
		}
		if(KeyCodePerformer.DEFAULT_HEIGHT+g.getFont().getHeight()*4-members_hight > -10 &
				KeyCodePerformer.DEFAULT_HEIGHT+g.getFont().getHeight()*4-members_hight < KeyCodePerformer.DEFAULT_HEIGHT){
			g.drawString("VC "+MainActivity.pi.versionCode, Width/2, KeyCodePerformer.DEFAULT_HEIGHT+g.getFont().getHeight()*4-members_hight, Graphics.TOP | Graphics.HCENTER);
		}
		
		for(int i=2;i<kcp.linkArr.length;i++){
			if(KeyCodePerformer.DEFAULT_HEIGHT+g.getFont().getHeight()*(i+3)-members_hight > -10 &
					KeyCodePerformer.DEFAULT_HEIGHT+g.getFont().getHeight()*(i+3)-members_hight < KeyCodePerformer.DEFAULT_HEIGHT){
				g.drawString(kcp.linkArr[i], Width/2, KeyCodePerformer.DEFAULT_HEIGHT+g.getFont().getHeight()*(i+3)-members_hight, Graphics.TOP | Graphics.HCENTER);
			}
		}
		for(int i=0;i<kcp.staffArr.length;i++){
			if(KeyCodePerformer.DEFAULT_HEIGHT+g.getFont().getHeight()*(i+kcp.linkArr.length+2)-members_hight > -10 &
					KeyCodePerformer.DEFAULT_HEIGHT+g.getFont().getHeight()*(i+kcp.linkArr.length+2)-members_hight < KeyCodePerformer.DEFAULT_HEIGHT){
				g.drawString(kcp.staffArr[i], Width/2, KeyCodePerformer.DEFAULT_HEIGHT+g.getFont().getHeight()*(i+kcp.linkArr.length+2)-members_hight, Graphics.TOP | Graphics.HCENTER);
			}
		}
		
		// A 2 px step per 33 ms frame scrolls about 60 px per second.
		members_hight += 2;
		kcp.flushGraphics();
	}
	
}
