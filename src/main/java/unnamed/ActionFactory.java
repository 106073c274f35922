/*
 * Builds pooled GameAction instances for callers such as ScoreScene. create takes an instance from
 * the pool for the requested class, passes that same pool to the action through setNext, and
 * returns it. Every other method reaches create directly or through a tweened variant, then fills
 * in fields on the result. The short fade, move and scale helpers forward to tweenAlpha,
 * moveRotateTweened or scaleRotateTweened with null easing and fixed defaults.
 */
package unnamed;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.math.Interpolation;

public class ActionFactory
{
  /**
   * Pools.getPool selects one pool per action class, so actions of one type share a pool. The
   * obtained instance is handed that pool before any field is set, and callers receive it with
   * whatever state obtain leaves.
   */
  public static <T extends GameAction> T create(Class<T> actionClass)
  {
    ObjectPool<T> objectPool = Pools.getPool(actionClass);
    T action = objectPool.obtain();
    action.setNext(objectPool);
    return action;
  }

  /**
   * Forwards with duration 0 and null easing.
   */
  public static FadeAction fadeTo(float alpha)
  {
    return tweenAlpha(alpha, 0.0F, null);
  }

  /**
   * Forwards to tweenAlpha with null easing, so alpha is the end value and duration is the tween
   * length.
   */
  public static FadeAction fadeFromTo(float alpha, float duration)
  {
    return tweenAlpha(alpha, duration, null);
  }

  public static FadeAction tweenAlpha(float alpha, float duration, Interpolation easing)
  {
    FadeAction fadeAction = create(FadeAction.class);
    fadeAction.setEnd(alpha);
    fadeAction.setDuration(duration);
    fadeAction.setInterpolation(easing);
    return fadeAction;
  }

  /**
   * Same as tweenAlpha with the end alpha fixed at 1.
   */
  public static FadeAction fadeIn(float duration, Interpolation easing) {
    FadeAction fadeAction = create(FadeAction.class);
    fadeAction.setEnd(1.0F);
    fadeAction.setDuration(duration);
    fadeAction.setInterpolation(easing);
    return fadeAction;
  }

  /**
   * Same as tweenAlpha with the end alpha fixed at 0.
   */
  public static FadeAction fadeOut(float duration, Interpolation easing)
  {
    FadeAction fadeAction = create(FadeAction.class);
    fadeAction.setEnd(0.0F);
    fadeAction.setDuration(duration);
    fadeAction.setInterpolation(easing);
    return fadeAction;
  }

  /**
   * Passes rotation 0 as well as null easing, so the returned action always carries rotation 0.
   */
  public static MoveRotateAction moveTo(float x, float y) {
    return moveRotateTweened(x, y, 0.0F, null);
  }

  /**
   * The third value goes to setRotation, and easing is null.
   */
  public static MoveRotateAction moveRotateTo(float x, float y, float rotation) {
    return moveRotateTweened(x, y, rotation, null);
  }

  public static MoveRotateAction moveRotateTweened(float x, float y, float rotation, Interpolation easing)
  {
    MoveRotateAction moveRotateAction = create(MoveRotateAction.class);
    moveRotateAction.setPosition(x, y);
    moveRotateAction.setRotation(rotation);
    moveRotateAction.setInterpolation(easing);
    return moveRotateAction;
  }

  /**
   * Sets no fields, so the pooled WaitAction is returned as obtained.
   */
  public static WaitAction delay()
  {
    return create(WaitAction.class);
  }

  public static PlaySoundAction playSound(Sound sound, boolean looping)
  {
    PlaySoundAction playSoundAction = create(PlaySoundAction.class);
    playSoundAction.setSound(sound);
    playSoundAction.setLooping(looping);
    return playSoundAction;
  }

  /**
   * The child action is stored after the count. No copy is made, so the caller's action instance
   * becomes the child.
   */
  public static RepeatTween repeat(int count, GameAction action)
  {
    RepeatTween repeatTween = create(RepeatTween.class);
    repeatTween.setCount(count);
    repeatTween.setChild(action);
    return repeatTween;
  }

  public static CallbackAction runCallback(Runnable runnable)
  {
    CallbackAction callbackAction = create(CallbackAction.class);
    callbackAction.setRunnable(runnable);
    return callbackAction;
  }

  public static ScaleRotateAction scaleTo(float scaleX, float scaleY)
  {
    return scaleRotateTweened(scaleX, scaleY, 0.0F, null);
  }

  public static ScaleRotateAction scaleRotateTo(float scaleX, float scaleY, float rotation)
  {
    return scaleRotateTweened(scaleX, scaleY, rotation, null);
  }

  public static ScaleRotateAction scaleRotateTweened(float scaleX, float scaleY, float rotation, Interpolation easing)
  {
    ScaleRotateAction scaleRotateAction = create(ScaleRotateAction.class);
    scaleRotateAction.setScale(scaleX, scaleY);
    scaleRotateAction.setRotation(rotation);
    scaleRotateAction.setInterpolation(easing);
    return scaleRotateAction;
  }

  /**
   * Children are added in argument order, and callers such as ScoreScene.enter rely on that order.
   */
  public static ActionSequence sequence(GameAction first, GameAction second)
  {
    ActionSequence actionSequence = create(ActionSequence.class);
    actionSequence.addAction(first);
    actionSequence.addAction(second);
    return actionSequence;
  }

  public static ActionSequence sequenceOfThree(GameAction first, GameAction second, GameAction third)
  {
    ActionSequence actionSequence = create(ActionSequence.class);
    actionSequence.addAction(first);
    actionSequence.addAction(second);
    actionSequence.addAction(third);
    return actionSequence;
  }

  public static ActionSequence sequenceOfFour(GameAction first, GameAction second, GameAction third, GameAction fourth)
  {
    ActionSequence actionSequence = create(ActionSequence.class);
    actionSequence.addAction(first);
    actionSequence.addAction(second);
    actionSequence.addAction(third);
    actionSequence.addAction(fourth);
    return actionSequence;
  }
}
