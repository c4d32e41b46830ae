public final class StringTable2
{
  private static String firstText;
  private static String secondText;
  private static String thirdText;
  private static String fourthText;
  private static String fifthText;
  private static String sixthText;
  private static String seventhText;
  private static String eighthText;
  private static String ninthText;
  private static String tenthText;
  private static String eleventhText;
  private static String thirteenthText;
  private static String twelfthText;
  private static String twentyFirstText;
  private static String fourteenthText;
  private static String fifteenthText;
  private static String sixteenthText;
  private static String seventeenthText;
  private static String eighteenthText;
  private static String nineteenthText;
  private static String twentiethText;
  private static String twentySecondText;
  private static String twentyThirdText;
  private static String twentyFourthText;
  private static String twentyFifthText;
  private static String twentySixthText;

  static
  {
    twentySixthText = BytecodeObfuscator.str(new Object[]{new int[0]});
  }

  public static String firstText(Object[] args)
  {
    if (firstText == null)
    {
      firstText = BytecodeObfuscator.str(new Object[]{new int[0]});
    }
    return firstText;
  }

  public static String secondText(Object[] args)
  {
    if (secondText == null)
    {
      secondText = BytecodeObfuscator.str(new Object[]{new int[0]});
    }
    return secondText;
  }

  public static String thirdText(Object[] args)
  {
    if (thirdText == null)
    {
      thirdText = BytecodeObfuscator.str(new Object[]{new int[0]});
    }
    return thirdText;
  }

  public static String fourthText(Object[] args)
  {
    if (fourthText == null)
    {
      fourthText = BytecodeObfuscator.str(new Object[]{new int[0]});
    }
    return fourthText;
  }

  public static String fifthText(Object[] args)
  {
    if (fifthText == null)
    {
      fifthText = BytecodeObfuscator.str(new Object[]{new int[0]});
    }
    return fifthText;
  }

  public static String sixthText(Object[] args)
  {
    if (sixthText == null)
    {
      sixthText = BytecodeObfuscator.str(new Object[]{new int[0]});
    }
    return sixthText;
  }

  public static String seventhText(Object[] args)
  {
    if (seventhText == null)
    {
      seventhText = BytecodeObfuscator.str(new Object[]{new int[0]});
    }
    return seventhText;
  }

  public static String eighthText(Object[] args)
  {
    if (eighthText == null)
    {
      eighthText = BytecodeObfuscator.str(new Object[]{new int[0]});
    }
    return eighthText;
  }

  public static String ninthText(Object[] args)
  {
    if (ninthText == null)
    {
      ninthText = BytecodeObfuscator.str(new Object[]{new int[0]});
    }
    return ninthText;
  }

  public static String tenthText(Object[] args)
  {
    if (tenthText == null)
    {
      tenthText = BytecodeObfuscator.str(new Object[]{new int[0]});
    }
    return tenthText;
  }

  public static String eleventhText(Object[] args)
  {
    if (eleventhText == null)
    {
      eleventhText = BytecodeObfuscator.str(new Object[]{new int[0]});
    }
    return eleventhText;
  }

  public static String twelfthText(Object[] args)
  {
    if (twelfthText == null)
    {
      twelfthText = BytecodeObfuscator.str(new Object[]{new int[0]});
    }
    return twelfthText;
  }

  public static String thirteenthText(Object[] args)
  {
    if (thirteenthText == null)
    {
      thirteenthText = BytecodeObfuscator.str(new Object[]{new int[0]});
    }
    return thirteenthText;
  }

  public static String fourteenthText(Object[] args)
  {
    if (fourteenthText == null)
    {
      fourteenthText = BytecodeObfuscator.str(new Object[]{new int[0]});
    }
    return fourteenthText;
  }

  public static String fifteenthText(Object[] args)
  {
    if (fifteenthText == null)
    {
      fifteenthText = BytecodeObfuscator.str(new Object[]{new int[0]});
    }
    return fifteenthText;
  }

  public static String sixteenthText(Object[] args)
  {
    if (sixteenthText == null)
    {
      sixteenthText = BytecodeObfuscator.str(new Object[]{new int[0]});
    }
    return sixteenthText;
  }

  public static String seventeenthText(Object[] args)
  {
    if (seventeenthText == null)
    {
      seventeenthText = BytecodeObfuscator.str(new Object[]{new int[0]});
    }
    return seventeenthText;
  }

  public static String eighteenthText(Object[] args)
  {
    if (eighteenthText == null)
    {
      eighteenthText = BytecodeObfuscator.str(new Object[]{new int[0]});
    }
    return eighteenthText;
  }

  public static String nineteenthText(Object[] args)
  {
    if (nineteenthText == null)
    {
      nineteenthText = BytecodeObfuscator.str(new Object[]{new int[0]});
    }
    return nineteenthText;
  }

  public static String twentiethText(Object[] args)
  {
    if (twentiethText == null)
    {
      twentiethText = BytecodeObfuscator.str(new Object[]{new int[0]});
    }
    return twentiethText;
  }

  public static String twentyFirstText(Object[] args)
  {
    if (twentyFirstText == null)
    {
      twentyFirstText = BytecodeObfuscator.str(new Object[]{new int[0]});
    }
    return twentyFirstText;
  }

  public static String twentySecondText(Object[] args)
  {
    if (twentySecondText == null)
    {
      twentySecondText = BytecodeObfuscator.str(new Object[]{new int[0]});
    }
    return twentySecondText;
  }

  public static String twentyThirdText(Object[] args)
  {
    if (twentyThirdText == null)
    {
      twentyThirdText = BytecodeObfuscator.str(new Object[]{new int[0]});
    }
    return twentyThirdText;
  }

  public static String twentyFourthText(Object[] args)
  {
    if (twentyFourthText == null)
    {
      twentyFourthText = BytecodeObfuscator.str(new Object[]{new int[0]});
    }
    return twentyFourthText;
  }

  public static String twentyFifthText(Object[] args)
  {
    if (twentyFifthText == null)
    {
      twentyFifthText = BytecodeObfuscator.str(new Object[]{new int[0]});
    }
    return twentyFifthText;
  }

  public static String twentySixthText(Object[] args)
  {
    return twentySixthText;
  }
}
