/**
 * The user-interface texts of the client: labels, messages, archive names and
 * the tutorial pages. One instance is created by the canvas (GameScreen3) at
 * start-up; all texts are static. Also used as Texts, UiText and Messages.
 */
public final class Strings {
    /** Folder in the jar that holds the images and font files. */
    private static final String IMAGE_FOLDER = "/";

    public static String aboutLabel = "About";
    public static String acceptLabel = "Accept";
    public static String accountLabel = "My profile";
    public static String aimLabel = "Aim";
    public static String alertLabel = "Alert";
    public static String alternateCurrencyText = "gold";
    public static String ap = "Enter amount";
    public static String applyLabel = "Apply";
    public static String archiveName = "ui";
    public static String back = "Back";
    public static String backCommandLabel = "Back";
    public static String backLabel = "Back";
    public static String betGridTitle = "Bets";
    public static String betLabel = "Bet";
    public static String bonusLevelLabel = "Bonus level:";
    public static String bouncerArchive = "bouncer";
    public static String cancelLabel = "Cancel";
    public static String cancelledMessage = "Cancelled.";
    public static String checkedLabel = "[x] Remember me";
    public static String choiceLabel = "Choose";
    public static String choices = "Choices";
    public static String classALabel = "Class A:";
    public static String classBLabel = "Class B:";
    public static String clearDataLabel = "Clear data";
    public static String clearLabel = "Mute";
    public static String clearedMessage = "Done: ";
    public static String closeLabel = "Close";
    public static String closeText = "Pass";
    public static String confirm = "OK";
    public static String confirmCodeText = "Confirm code?";
    public static String confirmLabel = "OK";
    public static String confirmMessage = "Are you sure?";
    public static String confirmRegisterMessage = "Register with this name?";
    public static String confirmText = "Confirm?";
    public static String connectingMessage = "Connecting...";
    public static String continueLabel = "Continue";
    public static String costLabel = "Cost: ";
    public static String costPrefix = "Cost: ";
    public static String countLabel = "Count: ";
    public static String countPrefix = "Count: ";
    public static String currencySuffix = " coins";
    public static String declineLabel = "Decline";
    public static String defaultLabel = "Done";
    public static String depthLabel = "Depth: ";
    public static String detailPrefix = "Price: ";
    public static String detailTitle = "Details";
    public static String dialogText = "Please wait...";
    public static String disconnected = "Disconnected";
    public static String disconnectedMessage = "Connection lost.";
    public static String disconnectedText = "Connection lost. Reconnect?";
    public static String doneLabel = "Done";
    public static String editLabel = "Edit";
    public static String editorTitle = "Change password";
    public static String effectText = "Effect applied";
    public static String effectsArchive = "fx";
    public static String emptyTitle = "(empty)";
    public static String enterCodeLabel = "Enter code";
    public static String enterCodePrompt = "Enter the code:";
    public static String entryPrefix = "#";
    public static String errorLabel = "Please wait...";
    public static String errorMessage = "Request failed.";
    public static String errorText = "Error.";
    public static String exitLabel = "Exit";
    public static String exitPrompt = "Exit?";
    public static String exitPromptResumed = "Leave the game?";
    public static String exitText = "Exit";
    public static String expPrefix = "XP: ";
    public static String experienceText = " XP: ";
    public static String extraPrefix = "Bonus: ";
    public static String extraStatPrefix = "Bonus: ";
    public static String factions = "Factions";
    public static String firstChoiceLabel = "Option 1";
    public static String firstLabel = "Delete";
    public static String firstStatText = "Str ";
    public static String firstText = "New game";
    public static String gamesLabel = "Games";
    public static String flagClearText = " coins";
    public static String flagSetText = " gold";
    public static String fontArchive = "fonts";
    public static String fourthLabel = "Send";
    public static String fourthStatText = "Luck ";
    public static String fullMessage = "Full.";
    public static String gainLabel = "You get";
    public static String headerPrefix = "Server";
    public static String heightPrefix = "Height: ";
    public static String helpText = "Enter value";
    public static String imagePack = "menu";
    public static String infoLabel = "Info";
    public static String infoPrefix = "Info: ";
    public static String infoSeparator = "you are now friends with ";
    public static String inputField = "Edit";
    public static String invalidMessage = "Invalid.";
    public static String inventory = "Inventory";
    public static String itemLeftLabel = "Back";
    public static String itemNotFoundText = "Item not found.";
    public static String itemPrefix = "Price: ";
    public static String itemSuffix = " pcs";
    public static String kind10Label = "Kind 10: ";
    public static String kind20Label = "Kind 20: ";
    public static String kind40Label = "Kind 40: ";
    public static String kind50Label = "Kind 50: ";
    public static String labelBack = "Back";
    public static String labelCancel = "Cancel";
    public static String labelExit = "Exit";
    public static String labelHelp = "Help";
    public static String labelInfo = "Info";
    public static String labelLayOff = "Lay off";
    public static String labelMeld = "Meld";
    public static String labelPass = "Pass";
    public static String labelPrefix = "Name: ";
    public static String labelSelect = "Select";
    public static String leaveLabel = "Leave";
    public static String levelPrefix = "Level ";
    public static String levelText = "level";
    public static String linkLabel = "Website";
    public static String list = "List";
    public static String loadFailedText = "Loading failed.";
    public static String loadingText = "Loading...";
    public static String loginLabel = "Log in";
    public static String gaveText = " gave ";
    public static String logOutLabel = "Log out";
    public static String mapArchive = "map";
    public static String menuArchive = "menu";
    public static String menuCommandLabel = "Menu";
    public static String menuLabel = "Menu";
    public static String menuLabelA = "Chat";
    public static String menuLabelB = "Players";
    public static String menuLabelC = "Rules";
    public static String menuTitle = "Servers";
    public static String messageTitle = "Message";
    public static String more = "More";
    public static String moveRejectedText = "Move rejected.";
    public static String msgCannotDiscard = "You cannot discard this.";
    public static String msgDiscarder = " discarded";
    public static String msgFullStack = "Stack is full.";
    public static String msgNeedTwo = "Select two tiles.";
    public static String msgNoMatch = "No match.";
    public static String msgResultLose = "You lose.";
    public static String msgResultSpecial = "Special win!";
    public static String msgResultWin = "You win!";
    public static String msgSelectOne = "Select a tile.";
    public static String msgSelectTile = "Select a tile to discard.";
    public static String msgWinnerTaken = " won the round";
    public static String msgWrongPlayer = "Not your turn.";
    public static String namePrefix = "Name: ";
    public static String negativeEffectText = "Effect lost";
    public static String nextUnitLabel = "Next";
    public static String noLabel = "No";
    public static String noMatchText = "Nothing found.";
    public static String noRequirementText = "none";
    public static String noTime = "--:--";
    public static String noticeLabel = "OK";
    public static String okLabel = "OK";
    public static String okText = "OK";
    public static String openLabel = "Open";
    public static String openScreenLabel = "Open";
    public static String optionLabel = "Remember me";
    public static String options = "Options";
    public static String packName = "pack";
    public static String pageNameA = "Items";
    public static String pageNameB = "Skills";
    public static String pageNameC = "Other";
    public static String passwordLabel = "Pass:";
    public static String pauseCommandLabel = "Pause";
    public static String percentPrefix = "Chance: ";
    public static String phoneFieldLabel = "Phone";
    public static String phoneFormText = "Enter your phone number.";
    public static String phoneFormTitle = "Phone";
    public static String phoneItemLabel = "Phone";
    public static String placardArchive = "signs";
    public static String visitFriendLabel = "Visit a friend";
    public static String playCommandLabel = "Play";
    public static String playerActions = "Actions";
    public static String playerInfo = "Info";
    public static String playerInfoPrefix = "Player ";
    public static String prefixLabel = "To: ";
    public static String priceLabel = "Price";
    public static String priceSuffix = " coins";
    public static String primaryLabel = "Skip";
    public static String promptText = "Avatar.";
    public static String quitText = "Quit";
    public static String rangeLabel = "Price: ";
    public static String raritySuffix = " XP";
    public static String readTermsLabel = "Read terms";
    public static String registerLabel = "Register";
    public static String requestDeniedText = "Request denied.";
    public static String requestItemLabel = "Support";
    public static String requestRejectedText = "Request rejected.";
    public static String requirementLabel = "Requires";
    public static String resetPrompt = "Delete all saved data?";
    public static String resumeLabel = "Yes";
    public static String resumeText = "Resume";
    public static String retreat = "Add friend";
    public static String retryText = "Swap";
    public static String rowLabel = "Buy";
    public static String saveLabel = "Keep this look?";
    public static String screenItemLabel = "Screen";
    public static String secondChoiceLabel = "Option 2";
    public static String secondLabel = "Back";
    public static String secondStatText = "Agi ";
    public static String secondText = "Continue";
    public static String secondaryLabel = "Next";
    public static String select = "Select";
    public static String selectLabel = "Select";
    public static String selectionNotice = "Connecting...";
    public static String sendLabel = "Send";
    public static String sendShortValue = "Send?";
    public static String separator = "/";
    public static String sequenceArchive = "seq";
    public static String sequenceCountLabel = "Moves: ";
    public static String settingsLabel = "Settings";
    public static String settingsLeftLabel = "Back";
    public static String settingsTitle = "Settings";
    public static String slotFooter = "Empty slot";
    public static String splashText = "Press any key";
    public static String stageLabel = "Rank ";
    public static String startLabel = "Start";
    public static String stats = "Stats";
    public static String statusItemLabel = "Bonus";
    public static String storage = "Storage";
    public static String suffixAlt = " coins";
    public static String suffixOne = " coins";
    public static String suffixText = " (you)";
    public static String suffixTwo = " gold";
    public static String targetLabel = "target";
    public static String targetNotFoundText = "Target not found.";
    public static String termsText = "By playing you accept the terms of use.";
    public static String textA = "wins";
    public static String textArchive = "text";
    public static String textB = "loses";
    public static String textC = " coins";
    public static String thirdLabel = "Menu";
    public static String thirdStatText = "Sta ";
    public static String threeText = "Ready";
    public static String timeoutText = "Timed out.";
    public static String timerDoneLabel = "Ready";
    public static String titlePrefix = "Mode: ";
    public static String totalScoreLabel = "Total:";
    public static String uncheckedLabel = "[ ] Remember me";
    public static String unitCommand = "Command";
    public static String unitEquipment = "Equipment";
    public static String unitHistory = "History";
    public static String unitInfo = "Info";
    public static String unitMenu = "Units";
    public static String unitOrders = "Orders";
    public static String unitSkills = "Skills";
    public static String unitSuffix = " pts";
    public static String unitText = "Hi!";
    public static String unnamedUnitText = "Hi, stranger!";
    public static String updateCommandLabel = "Update";
    public static String updateLabel = "Update";
    public static String usernameLabel = "Name:";
    public static String valueLabel = "Value: ";
    public static String valuePrefix = "Value: ";
    public static String view = "View";
    public static String waitText = "Please wait...";
    public static String warningText = "Warning!";
    public static String wideText = "Information";
    public static String yesLabel = "Yes";

    /** Button label; GemBoardScreen reads its archive from gemArchive. */
    public static String cancelText = "Cancel";
    /** Archive of the gem board tiles. */
    public static String gemArchive = "gems";
    /** Currency name; reassigned for some server types (GameController). */
    public static String currencyText = "coins";
    /** Label of the select command (MapScreen tests it against null). */
    public static String selectCommandLabel = "Select";
    public static String touchHint = "Tap to continue";
    /** Shown while a data request is pending (CommandSender). */
    public static String statusText = "Please wait...";
    /** Yes/no buttons of a server question (ProtocolHandler2). */
    public static String labelA = "Yes";
    public static String labelB = "No";

    public static String[] attributeLabels = { "Lv ", "Strength", "Agility", "Stamina", "Luck", "Charm" };
    public static String[] statPrefixes = { "Lv ", "Res ", "Size ", "Lv " };
    public static String[] statLabels = { "HP", "MP", "Level" };
    public static String[] dialogTitles = { "Boy", "Girl" };
    public static String[] messages = { "Enter the first field", "Enter the second field" };
    public static String[] registerErrors = { "Enter a name", "Enter a password", "Repeat the password", "Passwords differ" };
    public static String[] choiceTexts = { "Use this item?", "Equip this item?", "Sell this item?", "Give this item away?",
        "Drop this item?", "Open this item?", "Read this item?", "Use this item?" };
    public static String[] classNames = { "Warrior", "Mage", "Archer", "Rogue", "Healer", "Knight", "Hunter", "Monk" };
    public static String[] itemNames = { "Single", "Pair", "Line", "Corner", "Square", "Cross", "T-shape", "L-shape",
        "Z-shape", "Block", "Bar", "Star", "Ring", "Arc", "Hook", "Wave" };
    public static String[] levelNames = { "Meadow", "Forest", "River", "Hills", "Desert", "Canyon", "Swamp", "Lake",
        "Mountain", "Glacier", "Volcano", "Castle" };
    /** the world map's eight places (ModeSelectTask: 0 the home, 1..6 the park's areas, 7 the farm) */
    public static String[] modeNames = { "Home", "Beach", "World", "Square", "Lake", "Market", "Garden", "Farm" };
    public static String[] sectionTitles = { "General", "Items", "Skills", "Quests", "Friends", "Messages", "Shop",
        "Settings", "Help", "Other", "Events", "News", "Map", "Games", "Team", "More" };
    public static String[] titlesA = { "Welcome", "Moving", "Talking", "Items", "Games", "Friends", "Shop", "Help" };
    public static String[] titlesB = { "Help", "Moving", "Talking", "Items", "Games", "Friends", "Shop", "More help" };
    /** Field labels of the change-password form (ItemListScreen), one row each. */
    public static String[][] editorFieldLabels = { { "Old password", "" }, { "New password", "" }, { "Repeat", "" } };
    /** Settings rows: [i][0], [i][1] = the two values, [i][2] = the row title. */
    public static String[][] optionLabels = { { "Off", "On", "Sound" }, { "Off", "On", "Vibration" },
        { "Normal", "Swapped", "Soft keys" }, { "Off", "On", "Extra slots" }, { "Server 1", "Server 2", "Server" } };
    /** Volume entries of the sound menu (SoundPlayer). */
    public static String[] volumeLabels = { "20%", "50%", "100%" };

    public Strings() {
    }

    /** Jar folder of the images and font files. */
    public static String getBasePath(Object[] args) {
        return IMAGE_FOLDER;
    }

    public static String basePath(Object[] args) {
        return getBasePath(args);
    }

    public static String getImagePath(Object[] args) {
        return getBasePath(args);
    }

    public static String getImageFolder(Object[] args) {
        return getBasePath(args);
    }

    public static String getResourcePath(Object[] args) {
        return getBasePath(args);
    }

    public static String getResourceRoot(Object[] args) {
        return getBasePath(args);
    }

    /** Path prefix of the battle images (BattleScreen). */
    public static String getInstance(Object[] args) {
        return getBasePath(args);
    }

    /** Name of the currency shown after amounts. */
    public static String getSuffix(Object[] args) {
        return currencyText;
    }

    public static String getUnitLabel(Object[] args) {
        return " " + currencyText;
    }

    public static String getLabelText(Object[] args) {
        return " " + currencyText;
    }

    public static String currentLabel(Object[] args) {
        return currencyText;
    }

    public static String statSuffix(Object[] args) {
        return " " + currencyText;
    }

    public static String extraText(Object[] args) {
        return " " + currencyText;
    }

    /** The world map's tutorial: one message (LevelMenu.nextMessage ends it after the first), each string a page. */
    public static String[][] getDialogTexts(Object[] args) {
        return new String[][] { { "Welcome!", "Use the arrow keys to walk around.",
            "Press OK to talk to the people you meet." } };
    }

    public static String[][] getLevelTexts(Object[] args) {
        return new String[][] { { "Each level has a goal.", "Reach it to go on." },
            { "Stars show how well", "you played a level." } };
    }

    public static String[][] getLevelTexts2(Object[] args) {
        return new String[][] { { "New levels open when", "you finish the ones before." } };
    }

    public static String[][] getWordTexts(Object[] args) {
        return new String[][] { { "The shop: choose a page and an item, press OK and say how many.",
            "Seeds are planted on your fields, feed is for your animals." } };
    }

    public static String[][] getItemTexts(Object[] args) {
        return new String[][] { { "Items you find go into", "your inventory." },
            { "Select an item to use it." } };
    }

    public static String[][] getMenuTexts(Object[] args) {
        return new String[][] { { "Open the menu with", "the left soft key." } };
    }

    public static String[][] getStageTexts(Object[] args) {
        return new String[][] { { "A stage ends when the", "time runs out." } };
    }

    /** Lines shown after the tutorial. */
    public static String[] getResultTexts(Object[] args) {
        return new String[] { "Well done!", "You finished the tutorial." };
    }
}
