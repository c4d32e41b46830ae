public final class StringTable2
{
  /**
   * Each field caches one accessor's result and starts null; declaration order need not match the
   * ordinal in the name, since each field is reached only through its own accessor.
   */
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

  /**
   * Runs once when the class is initialized, before any accessor can execute, so twentySixthText
   * is already set by the time its accessor is first called.
   */
  static
  {
    // Decoded here rather than inside the accessor, using the same call form as the lazy
    // accessors.
    twentySixthText = BytecodeObfuscator.str(new Object[]{new int[]{119, 162, 162, 73, 175, 174, 58, 182, 185, 163, 174, 182, 189, 141, 169, 188, 182, 168}});
  }

  /**
   * Decodes on the first call only; args is never read, so callers may pass null or an empty
   * array.
   */
  public static String firstText(Object[] args)
  {
    // A null field means not yet decoded; if str ever returned null, decoding would repeat on
    // every call, because a null result cannot be told apart from unset.
    if (firstText == null)
    {
      // Storing the text here lets later calls skip the decoding work.
      firstText = BytecodeObfuscator.str(new Object[]{new int[]{113, 156, 156, 67, 169, 168, 52, 158, 163, 174, 175, 176}});
    }
    return firstText;
  }

  /**
   * Same check, decode and store sequence as firstText, with its own constant array and field.
   */
  public static String secondText(Object[] args)
  {
    if (secondText == null)
    {
      secondText = BytecodeObfuscator.str(new Object[]{new int[]{114, 157, 157, 68, 170, 169, 53, 176, 158, 156, 170, 169, 157}});
    }
    return secondText;
  }

  public static String thirdText(Object[] args)
  {
    if (thirdText == null)
    {
      thirdText = BytecodeObfuscator.str(new Object[]{new int[]{113, 156, 156, 67, 169, 168, 52, 176, 162, 163, 174, 156}});
    }
    return thirdText;
  }

  /**
   * Returns the cached reference itself, so once decoded every call yields the identical String
   * object.
   */
  public static String fourthText(Object[] args)
  {
    if (fourthText == null)
    {
      fourthText = BytecodeObfuscator.str(new Object[]{new int[]{114, 157, 157, 68, 170, 169, 53, 159, 170, 178, 175, 177, 163}});
    }
    return fourthText;
  }

  public static String fifthText(Object[] args)
  {
    if (fifthText == null)
    {
      fifthText = BytecodeObfuscator.str(new Object[]{new int[]{113, 156, 156, 67, 169, 168, 52, 158, 163, 158, 176, 162}});
    }
    return fifthText;
  }

  public static String sixthText(Object[] args)
  {
    if (sixthText == null)
    {
      sixthText = BytecodeObfuscator.str(new Object[]{new int[]{113, 156, 156, 67, 169, 168, 52, 175, 163, 182, 176, 162}});
    }
    return sixthText;
  }

  /**
   * The field is assigned before the return, so the first call returns the freshly decoded value.
   */
  public static String seventhText(Object[] args)
  {
    if (seventhText == null)
    {
      seventhText = BytecodeObfuscator.str(new Object[]{new int[]{115, 158, 158, 69, 171, 170, 54, 177, 159, 180, 159, 170, 178, 164}});
    }
    return seventhText;
  }

  public static String eighthText(Object[] args)
  {
    if (eighthText == null)
    {
      eighthText = BytecodeObfuscator.str(new Object[]{new int[]{114, 157, 157, 68, 170, 169, 53, 158, 164, 160, 163, 177, 163}});
    }
    return eighthText;
  }

  public static String ninthText(Object[] args)
  {
    if (ninthText == null)
    {
      ninthText = BytecodeObfuscator.str(new Object[]{new int[]{113, 156, 156, 67, 169, 168, 52, 168, 163, 168, 176, 162}});
    }
    return ninthText;
  }

  public static String tenthText(Object[] args)
  {
    if (tenthText == null)
    {
      tenthText = BytecodeObfuscator.str(new Object[]{new int[]{113, 156, 156, 67, 169, 168, 52, 176, 157, 168, 176, 162}});
    }
    return tenthText;
  }

  /**
   * The decoding cost is paid on the first call to this accessor, not when the class loads, unlike
   * twentySixthText.
   */
  public static String eleventhText(Object[] args)
  {
    if (eleventhText == null)
    {
      eleventhText = BytecodeObfuscator.str(new Object[]{new int[]{116, 159, 159, 70, 172, 171, 55, 160, 169, 160, 181, 160, 171, 179, 165}});
    }
    return eleventhText;
  }

  public static String twelfthText(Object[] args)
  {
    if (twelfthText == null)
    {
      twelfthText = BytecodeObfuscator.str(new Object[]{new int[]{115, 158, 158, 69, 171, 170, 54, 178, 181, 159, 168, 160, 178, 164}});
    }
    return twelfthText;
  }

  public static String thirteenthText(Object[] args)
  {
    if (thirteenthText == null)
    {
      thirteenthText = BytecodeObfuscator.str(new Object[]{new int[]{118, 161, 161, 72, 174, 173, 57, 181, 167, 168, 179, 181, 162, 162, 173, 181, 167}});
    }
    return thirteenthText;
  }

  /**
   * Follows the shared pattern; its array is passed to str unchanged as the first and only element
   * of the Object array.
   */
  public static String fourteenthText(Object[] args)
  {
    if (fourteenthText == null)
    {
      fourteenthText = BytecodeObfuscator.str(new Object[]{new int[]{166, 180, 180, 176, 88, 73, 73, 170, 173, 159, 157, 170, 166, 173, 179, 180}});
    }
    return fourteenthText;
  }

  public static String fifteenthText(Object[] args)
  {
    if (fifteenthText == null)
    {
      fifteenthText = BytecodeObfuscator.str(new Object[]{new int[]{117, 160, 160, 71, 173, 172, 56, 162, 167, 162, 180, 161, 161, 172, 180, 166}});
    }
    return fifteenthText;
  }

  public static String sixteenthText(Object[] args)
  {
    if (sixteenthText == null)
    {
      sixteenthText = BytecodeObfuscator.str(new Object[]{new int[]{117, 160, 160, 71, 173, 172, 56, 179, 167, 186, 180, 161, 161, 172, 180, 166}});
    }
    return sixteenthText;
  }

  public static String seventeenthText(Object[] args)
  {
    if (seventeenthText == null)
    {
      seventeenthText = BytecodeObfuscator.str(new Object[]{new int[]{119, 162, 162, 73, 175, 174, 58, 181, 163, 184, 163, 174, 182, 163, 163, 174, 182, 168}});
    }
    return seventeenthText;
  }

  public static String eighteenthText(Object[] args)
  {
    if (eighteenthText == null)
    {
      eighteenthText = BytecodeObfuscator.str(new Object[]{new int[]{118, 161, 161, 72, 174, 173, 57, 162, 168, 164, 167, 181, 162, 162, 173, 181, 167}});
    }
    return eighteenthText;
  }

  public static String nineteenthText(Object[] args)
  {
    if (nineteenthText == null)
    {
      nineteenthText = BytecodeObfuscator.str(new Object[]{new int[]{118, 161, 161, 72, 174, 173, 57, 173, 168, 173, 162, 181, 162, 162, 173, 181, 167}});
    }
    return nineteenthText;
  }

  public static String twentiethText(Object[] args)
  {
    if (twentiethText == null)
    {
      twentiethText = BytecodeObfuscator.str(new Object[]{new int[]{117, 160, 160, 71, 173, 172, 56, 180, 183, 161, 172, 180, 167, 161, 180, 166}});
    }
    return twentiethText;
  }

  public static String twentyFirstText(Object[] args)
  {
    if (twentyFirstText == null)
    {
      twentyFirstText = BytecodeObfuscator.str(new Object[]{new int[]{119, 162, 162, 73, 175, 174, 58, 182, 185, 163, 174, 182, 189, 124, 169, 180, 181, 182}});
    }
    return twentyFirstText;
  }

  /**
   * Public and static like every accessor here, so any class can fetch the text without creating
   * an instance.
   */
  public static String twentySecondText(Object[] args)
  {
    if (twentySecondText == null)
    {
      twentySecondText = BytecodeObfuscator.str(new Object[]{new int[]{120, 163, 163, 74, 176, 175, 59, 183, 186, 164, 175, 183, 190, 142, 164, 162, 176, 175, 163}});
    }
    return twentySecondText;
  }

  public static String twentyThirdText(Object[] args)
  {
    if (twentyThirdText == null)
    {
      twentyThirdText = BytecodeObfuscator.str(new Object[]{new int[]{119, 162, 162, 73, 175, 174, 58, 182, 185, 163, 174, 182, 189, 142, 168, 169, 180, 162}});
    }
    return twentyThirdText;
  }

  public static String twentyFourthText(Object[] args)
  {
    if (twentyFourthText == null)
    {
      twentyFourthText = BytecodeObfuscator.str(new Object[]{new int[]{120, 163, 163, 74, 176, 175, 59, 183, 186, 164, 175, 183, 190, 125, 176, 184, 181, 183, 169}});
    }
    return twentyFourthText;
  }

  public static String twentyFifthText(Object[] args)
  {
    if (twentyFifthText == null)
    {
      twentyFifthText = BytecodeObfuscator.str(new Object[]{new int[]{119, 162, 162, 73, 175, 174, 58, 182, 185, 163, 174, 182, 189, 124, 169, 164, 182, 168}});
    }
    return twentyFifthText;
  }

  /**
   * Unlike the other accessors it performs no null check and never calls str, relying on the
   * static initializer having stored the value.
   */
  public static String twentySixthText(Object[] args)
  {
    // Returns whatever the initializer stored, which would be null if str produced null there.
    return twentySixthText;
  }
}
