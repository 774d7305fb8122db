package com.st.microxplorer.power.gui;

/**
 * This interface holds the constants, including Label Size and spacing for
 * all labels and zones.
 */

public interface Constants {
	
	// Width and Height of the Main Window
	
	final static int MainWindows_Width = 700;
	final static int MainWindows_Height = 800;
	
	// Margins and spacing constant
	
	final static int Border_HMarginCte = 10;
	final static int Border_VMarginCte = 10;

	// Width and Height of a button (width should be the same as a combo or with)
	// the small constant corresponds to the "..." button after a filetext for example
	
	final static int Button_SmallCte = 80;
	final static int Button_ShortCte = 100;
	final static int Button_WidthCte = 100;
	final static int Button_HeightCte = 30;
	final static int Button_ShortSeparatorCte = 6;
	/**
	 * Derived value is 40.
	 */
	final static int Button_SeparatorCte = Button_WidthCte - 60;


	// Width and Height of a field (field should not be associated with Labels)
	// the Separator constant corresponds to the difference with the related One Labels
	
	final static int Label_ShortWidthCte = 100;
	final static int Label_WidthCte = 140;
	final static int Label_LongWidthCte = 180;
	/**
	 * Derived value is 160 wide, and the height below is 25, five less than a button.
	 */
	final static int Field_WidthCte = Button_WidthCte + 60;
	final static int Field_HeightCte = Button_HeightCte -5;
	
	// Width and Height of a combo (Combos and Buttons should have almost the same dimensions)
	
	final static int Combo_ShortCte = Button_ShortCte -50;
	final static int Combo_WidthCte = Button_ShortCte -20;
	final static int ComboSmall_WidthCte = Button_ShortCte + 20;
	final static int ComboMiddle_WidthCte = 1 * Button_ShortCte + 50;
	final static int ComboLong_WidthCte = Button_ShortCte + Button_WidthCte +20;
	final static int Combo_HeightCte = Button_HeightCte - 5;


	
	
	/**
	 * These match MouseEvent.BUTTON1, BUTTON2 and BUTTON3.
	 */
	final static int Mouse_LeftButtonCte = 1;
	final static int Mouse_MiddleButtonCte = 2;
	final static int Mouse_RightButtonCte = 3;


}
